/* Stand-in for the shuzilm device-ID SDK: receives the queried id. */
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
