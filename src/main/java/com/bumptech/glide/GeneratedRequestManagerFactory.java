/*
 * Makes every request manager produced through RequestManagerRetriever.b an AppRequestManager,
 * passing the four arguments on in the same order.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import g.d.a.c;

import app.trading.AppRequestManager;

public final class GeneratedRequestManagerFactory implements RequestManagerRetriever.b {
    @Override
    public RequestManager a(c config, Lifecycle callFactory, RequestManagerTreeNode cache, Context context) {
        return new AppRequestManager(config, callFactory, cache, context);
    }
}
