// Stand-in for the ByteDance (Ocean Engine) conversion SDK (com.bytedance.ads.convert.BDConvert), own
// code: attribution is an outside service, so the call is accepted and nothing else happens.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();

    public void init(Context context, BDConvertConfig config, Activity activity) {
    }
}
