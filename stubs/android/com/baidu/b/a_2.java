// Stand-in for the Application base of an outside map SDK, which no registry serves.
package com.baidu.b;

import android.app.Application;

public class a_2 extends Application {
}
