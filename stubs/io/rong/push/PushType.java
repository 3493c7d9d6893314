// Stand-in for RongCloud push (io.rong.push.PushType), own code.
package io.rong.push;

public enum PushType { RONG, HUAWEI, XIAOMI, OPPO, VIVO, MEIZU }
