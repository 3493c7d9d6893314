// Stand-in for Tencent GDT user-action SDK (com.qq.gdt.action.ChannelType), own code.
package com.qq.gdt.action;

public enum ChannelType { CHANNEL_TENCENT }
