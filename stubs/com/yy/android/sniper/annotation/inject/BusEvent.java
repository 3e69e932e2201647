// Stand-in for the host framework's BusEvent annotation, which marks a method fed by a $$EventBinder.
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BusEvent {
}
