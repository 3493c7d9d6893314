/*
 * Checks that a goods card message survives the IM client's encode and decode path. The card class
 * is registered with the client, the client is initialised under Robolectric, and a card built
 * with obtain is handed to receiveMessage as if another group member had sent it. The content read
 * back must keep the ids and price, carry the registered object name, and turn the empty extra
 * into null.
 */
package com.brarerix.api_base.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

@RunWith(RobolectricTestRunner.class)
public class GoodDetailMessageContentTest {

    @Test
    public void goodsCardFromAnotherUserArrivesThroughItsWireForm() {
        RongIMClient.registerMessageType(Collections.singletonList(GoodDetailMessageContent.class));
        RongCoreClient.init(RuntimeEnvironment.getApplication(), "key");
        GoodDetailMessageContent sent = GoodDetailMessageContent.obtain("spu1", "sku1", "Desk", "12.50", "https://img/1.png", "[商品信息]");
        sent.setExtra("");

        Message received = RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.GROUP, "g1", "u2", sent);

        GoodDetailMessageContent card = (GoodDetailMessageContent) received.getContent();
        // assertNotSame shows the content was rebuilt from its encoded form and not passed through
        // by reference.
        assertNotSame(sent, card);
        assertEquals("ZC:SGIMsg", received.getObjectName());
        assertEquals("spu1", card.getSpuId());
        assertEquals("sku1", card.getSkuId());
        assertEquals("12.50", card.getGoodsPrice());
        // An empty extra is left out of the wire form and decodes as null.
        assertNull(card.getExtra());
    }
}
