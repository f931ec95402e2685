/* Stand-in for OpenInstall: the install/wake-up parameters (channel and bound data). */
package com.fm.openinstall.model;

public class AppData {
    private String channel = "";
    private String data = "";

    public AppData() {
    }

    public AppData(String channel, String data) {
        this.channel = channel == null ? "" : channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
