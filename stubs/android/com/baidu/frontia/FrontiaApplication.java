// Stand-in for the Application base of Baidu's Frontia SDK, which no registry serves.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
