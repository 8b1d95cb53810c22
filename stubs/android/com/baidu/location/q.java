// Stand-in for an outside location SDK's location mode (a device service, not rebuilt).
package com.baidu.location;

public enum q {
    Hight_Accuracy
}
