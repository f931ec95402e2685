/* Stand-in for the DCloud 5+ SDK's Application base class: a plain Application. */
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
