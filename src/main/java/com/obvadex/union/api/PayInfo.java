package com.obvadex.union.api;

/** A payment the game asks for: the JSON order data its server made. */
public class PayInfo {
    private final String serverPayData;

    public PayInfo(String serverPayData) {
        this.serverPayData = serverPayData;
    }

    public String getServerPayData() {
        return serverPayData;
    }
}
