package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * do not edit me
 */
public final class revenuebussiness$$$DartsFactory$$$proxy implements DartsFactory {

    private Map<Class, Darts> mDartsMap;
    private List<Darts> mDartsList;

    public revenuebussiness$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<Class, Darts>();

        //com.yy.mobile.fansclub.core.IUnionFansclubCore
        mDartsMap.put(com.yy.mobile.fansclub.core.IUnionFansclubCore.class,
            new Darts(true, new Darts.InnerClass() {
                @Override
                public Object getImplInstance() {
                    return revenuebussiness$$$DartsFactory$$$proxy.getUnionFansClubCoreImplInstance();
                }
            })
           );

    }

    public static Map<Class, Darts> getStaticDartsMap() {
        Map<Class, Darts> mDartsMap = new HashMap<Class, Darts>();
        return mDartsMap;
    }

    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    public String getDartsFactoryName() {
        return "revenuebussiness$$$DartsFactory$$$proxy";
    }

    public static com.yy.mobile.fansclub.core.UnionFansClubCoreImpl getUnionFansClubCoreImplInstance() {
        return UnionFansClubCoreImplDartsInnerInstance.instance;
    }

    private static class UnionFansClubCoreImplDartsInnerInstance {
        private static final com.yy.mobile.fansclub.core.UnionFansClubCoreImpl instance =
            new com.yy.mobile.fansclub.core.UnionFansClubCoreImpl();
    }
}
