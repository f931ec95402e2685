/*
 * Stand-in for the DCloud 5+ SDK: page state callbacks. pType -1: the page view was created
 * (pArgs the IWebview); 1: the page finished loading; 3: progress (pArgs 0..100); 4: title.
 */
package io.dcloud.common.DHInterface;

public interface IWebviewStateListener {
    Object onCallBack(int pType, Object pArgs);
}
