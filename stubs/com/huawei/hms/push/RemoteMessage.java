// Stand-in for Huawei HMS push (com.huawei.hms.push.RemoteMessage), own code.
package com.huawei.hms.push;

public class RemoteMessage {
}
