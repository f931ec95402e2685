/* Stand-in for OpenInstall: the install/wake-up parameters (channel and bound data). */
package com.fm.openinstall.model;

public class AppData {
    private String channel = "";
    private String data = "";

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
