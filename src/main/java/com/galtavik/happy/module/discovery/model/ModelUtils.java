package com.galtavik.happy.module.discovery.model;

import co.weldania.core.types.AnchorStatus;

/** Turns the server's numeric anchor status into AnchorStatus: 0 offline, 2 busy, else idle. */
public final class ModelUtils {

    public static AnchorStatus parseStatus(int status) {
        switch (status) {
            case 0:
                return AnchorStatus.offline;
            case 2:
                return AnchorStatus.busy;
            default:
                return AnchorStatus.idle;
        }
    }
}
