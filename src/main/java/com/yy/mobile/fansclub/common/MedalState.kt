/*
 * How a medal is drawn; gray marks an inactive medal.
 */
package com.yy.mobile.fansclub.common

enum class MedalState {
    gray, normal
}
