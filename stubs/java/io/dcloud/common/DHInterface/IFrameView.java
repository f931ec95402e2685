/* Stand-in for the DCloud 5+ SDK: the frame that holds a web page's view. */
package io.dcloud.common.DHInterface;

import android.view.View;

public interface IFrameView {
    View obtainMainView();
}
