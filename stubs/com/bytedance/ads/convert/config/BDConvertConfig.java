// Stand-in for the ByteDance conversion SDK (com.bytedance.ads.convert.config.BDConvertConfig), own code.
package com.bytedance.ads.convert.config;

public class BDConvertConfig {
}
