/* Stand-in for the DCloud 5+ SDK: the activity events the host is told about. */
package io.dcloud.common.DHInterface;

public interface ISysEventListener {
    enum SysEventType {
        onKeyDown, onKeyUp, onKeyLongPress, onActivityResult, onCreateOptionMenu
    }
}
