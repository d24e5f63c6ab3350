/*
 * Runs one in-app purchase at a time through the billing client library. init() builds the client
 * with a purchase listener and connects, and a successful connection queries three fixed product
 * ids. The JavaScript side calls payMoney with a product id, which stores it in nowBuyPoint and
 * starts the billing flow on the UI thread. Purchase updates go to handlePurchase, which looks the
 * product up again by nowBuyPoint and acknowledges or consumes it. Every outcome passes through
 * processBuyCallback, which clears callTag and nowBuyPoint and evaluates cc.payMoneyCallBackSystem
 * on the GL thread.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b;
import com.android.billingclient.api.c;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;
import com.android.billingclient.api.p;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PayMgr {
    private final static String DEUBGTAG = "jswrapper";
    private static PayMgr mInstace;
    /**
     * Creates the shared instance on the first call, so the billing client and product cache are
     * shared by every caller.
     */
    public static PayMgr getInstance() {
        if (mInstace == null) {
            mInstace = new PayMgr();
        }
        return mInstace;
    }

    private c billingClient = null;//内购对象
    private List<j> allProductDetailsList = null;//查询所有内购信息

    public void init(){
        initIAP();
    }

    /**
     * The listener treats billingResult.a() equal to 0 with a non-null list as success and hands
     * each purchase to handlePurchase. Any other code, or a null list, reports "payFail".
     */
    private void initIAP(){
        Log.d(DEUBGTAG,"初始化支付");
        n purchasesUpdatedListener = new n() {
            @Override
            public void a(g billingResult, List<l> purchases) {
                if (billingResult.a() == 0 && purchases != null) {
                    Log.d(DEUBGTAG,"支付成功");
                    for (l purchase : purchases) {
                        handlePurchase(purchase);
                    }
                } else {
                    Log.d(DEUBGTAG,"支付失败code:" + billingResult.a());
                    processBuyCallback("payFail");
                }
            }
        };
        billingClient = c.a(SDKWrapper.mainActivity).a(purchasesUpdatedListener).a().b();
        // The connection starts right after the client is built, and querySkuDetails runs only
        // once the connection callback reports 0.
        startConnectGoogle();
    }
    /**
     * Also used by startBuyItem and querySubPurchases to reconnect when no product list is cached.
     * A non-zero code or the no-argument callback only logs, so allProductDetailsList stays null
     * until a later attempt succeeds.
     */
    private void startConnectGoogle(){
        Log.d(DEUBGTAG,"初始化支付-开始连接谷歌");
        billingClient.a(new e() {
            @Override
            public void a(g billingResult) {
                if (billingResult.a() == 0) {
                    querySkuDetails();
                } else {
                    Log.d(DEUBGTAG,"连接失败:" + billingResult.a());
                }
            }
            @Override
            public void a() {
                Log.d(DEUBGTAG,"初始化支付-连接失败");
            }
        });
    }

    /**
     * 查询所有商品信息
     */
    private void querySkuDetails(){
        Log.d(DEUBGTAG,"开始查询订单信息");
        // The three ids are fixed here. A payMoney id outside them is never found in the result
        // and ends in "payFail".
        List<o.b> skuList = new ArrayList<>();
        skuList.add(o.b.a()
        .a("com.osramgame.cook.admiss")
        .b("inapp")
        .a());
        skuList.add(o.b.a()
        .a("com.osramgame.diamond01")
        .b("inapp")
        .a());
        skuList.add(o.b.a()
        .a("com.osramgame.coin01")
        .b("inapp")
        .a());
        o params = o.a()
        .a(skuList)
        .a();
        billingClient.a(params, new k() {
                @Override
                public void a(g billingResult, List<j> productDetailsList) {
                    if (billingResult.a() == 0) {
                        Log.d(DEUBGTAG,"查询成功");
                        allProductDetailsList = productDetailsList;
                        // If a purchase id is pending in nowBuyPoint when the list arrives, the
                        // purchase goes on through startBuyItem. Otherwise the query only fills
                        // the cache.
                        if (!nowBuyPoint.isEmpty()) {
                            j nowBuyProductDetail = null;
                            // The loop keeps the last match, so if the same id appears twice, the
                            // later entry wins.
                            for (j productDetails : allProductDetailsList) {
                                if (nowBuyPoint.equals(productDetails.b())) {
                                    nowBuyProductDetail = productDetails;
                                }
                            }
                            if (nowBuyProductDetail != null) {
                                //调用开始购买
                                startBuyItem();
                            }else{
                                Log.d(DEUBGTAG,"查询结果中不存在商品"+nowBuyPoint);
                                processBuyCallback("payFail");
                            }
                        }
                    }else{
                        Log.d(DEUBGTAG,"查询失败" + billingResult.a());
                        processBuyCallback("payFail");
                    }
                }
            }
        );
    }

    /**
     * With no cached list, it reports "payFail" first, which also clears nowBuyPoint, and then
     * reconnects to refill the cache. The player has to start the purchase again.
     */
    public void startBuyItem(){
        if (allProductDetailsList == null) {
            Log.d(DEUBGTAG,"重新查询product");
            processBuyCallback("payFail");
            startConnectGoogle();
            return;
        }
        Log.d(DEUBGTAG,"开始购买");
        j nowBuyProductDetail = null;
        for (j productDetails : allProductDetailsList) {
            if (nowBuyPoint.equals(productDetails.b())) {
                nowBuyProductDetail = productDetails;
            }
        }
        if (nowBuyProductDetail!=null) {
            Log.d(DEUBGTAG,"拉起支付");
            List<f.b> productDetailsParamsList = new ArrayList<>();
            productDetailsParamsList.add(
                f.b.a()
                    .a(nowBuyProductDetail)
                    .a()
            );

            f billingFlowParams = f
            .a()
            .a(productDetailsParamsList)
            .a();
            // The outcome of the flow arrives later through the listener built in initIAP, not
            // through this call.
            billingClient.a(SDKWrapper.mainActivity,billingFlowParams).a();
        }else{
            Log.d(DEUBGTAG,"product不存在");
            processBuyCallback("payFail");
        }
    }

    /**
     * The product is matched by nowBuyPoint, not by anything read from purchase, so the pending id
     * decides the branch. For "subs" products with purchase.a() equal to 1, the acknowledge
     * request built from purchase.c() is sent only when purchase.e() is false. Other products with
     * purchase.a() equal to 1 go through the consume request. Only a result code of 0 reports
     * "paySucc", and other codes or purchase states send nothing.
     */
    private void handlePurchase(l purchase) {
        j nowBuyProductDetail = null;
        for (j productDetails : allProductDetailsList) {
            if (nowBuyPoint.equals(productDetails.b())) {
                nowBuyProductDetail = productDetails;
            }
        }
        if (nowBuyProductDetail!=null) {
            Log.d(DEUBGTAG,"付款完毕进行确认:" + nowBuyProductDetail.c());
            if ("subs".equals(nowBuyProductDetail.c())) {
                //订阅支付完成
                if (purchase.a() == 1) {
                    //确认操作-这里只处理订阅类型，非订阅商品处理在下面
                    if (!purchase.e()) {
                        a_2 acknowledgePurchaseParams =
                            a_2
                                .a()
                                .a(purchase.c())
                                .a();
                        b acknowledgePurchaseResponseListener = new b() {
                            @Override
                            public void a(@NonNull g billingResult) {
                                if (billingResult.a() == 0) {
                                    Log.d(DEUBGTAG,"订阅成功");
                                    processBuyCallback("paySucc");
                                }
                            }
                        };
                        billingClient.a(
                            acknowledgePurchaseParams,
                            acknowledgePurchaseResponseListener
                        );
                    }else{
                        // When purchase.e() is already true, success is reported without sending a
                        // second request.
                        Log.d(DEUBGTAG,"订阅成功");
                        processBuyCallback("paySucc");
                    }
                }
            }else if (purchase.a() == 1) {
                h consumeParams =
                        h
                                .a()
                                .a(purchase.c())
                                .a();
                i listener = new i() {
                    @Override
                    public void a(g billingResult, String purchaseToken) {
                        if (billingResult.a() == 0) {
                            Log.d(DEUBGTAG,"消费成功");
                            processBuyCallback("paySucc");
                        }
                    }
                };
                billingClient.a(consumeParams, listener);
            }
        }else{
            Log.d(DEUBGTAG,"付款完毕确认失败:" + nowBuyPoint);
        }
    }

    /**
     * Queries with "subs" and passes each returned purchase to handlePurchase. It has the same
     * no-cache guard as startBuyItem.
     */
    private void querySubPurchases() {
        if (allProductDetailsList == null) {
            Log.d(DEUBGTAG,"重新查询product");
            processBuyCallback("payFail");
            startConnectGoogle();
            return;
        }
        billingClient.a(
                p
                        .a()
                        .a("subs")
                        .a(),
                new m() {
                    @Override
                    public void a(@NonNull g billingResult, @NonNull List<l> list) {
                        if (billingResult.a() == 0) {
                            for (l purchase : list) {
                                handlePurchase(purchase);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Static guard set by payMoney and cleared by each processBuyCallback. While it is true,
     * further payMoney calls are ignored.
     */
    private static boolean callTag = false;
    private void processBuyCallback(final String result){
        Log.d(DEUBGTAG,"支付结果:" + result);
        // Cleared before the nowBuyPoint check, so even a result with no pending id unlocks
        // payMoney.
        callTag = false;
        // Only the first result for a pending id reaches JavaScript. nowBuyPoint is emptied here,
        // so a later "payFail", for example from querySkuDetails after startBuyItem has already
        // failed, is only logged.
        if (!nowBuyPoint.isEmpty()) {
            nowBuyPoint = "";
            SDKWrapper.mainActivity.runOnGLThread(new Runnable() {
                public void run() {
                    // Every caller passes the literal "paySucc" or "payFail", so the value goes
                    // into the script as is.
                    String jscode = "cc.payMoneyCallBackSystem(\"" + result + "\");";
                    Cocos2dxJavascriptJavaBridge.evalString(jscode);
                }
            });
        }
    }

    /**
     * Product id of the purchase in progress. The empty string means no purchase is pending.
     */
    private static String nowBuyPoint = "";

    /**
     * 开始购买项目
     * @param pointIndex 对应支付点
     */
    public static void payMoney(String pointIndex){
        // Example: with two taps before the first result, the second call returns here and its
        // pointIndex is dropped, and no callback is sent for it.
        if (callTag) {
            return;
        }else{
            callTag = true;
        }
        Log.d(DEUBGTAG,"开始支付" + pointIndex);
        // Set before the post to the UI thread, so startBuyItem and the later billing callbacks
        // read this id.
        nowBuyPoint = pointIndex;
        SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                PayMgr.getInstance().startBuyItem();
            }
        });
    }
}
