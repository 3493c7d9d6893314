/*
 * Integration tests that go over HTTPS through an OkHttp client limited to TLS 1.2 and 1.3, after
 * BackendServer.start runs once for the class. The call helper sends a GET, or a JSON POST when a
 * body is given, with the token in the Access_Token header. It parses every reply as a JSON
 * object, and the assertions read code, data and message from it. The team test changes server
 * state and switches it back before checking the guest cases.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;

import javax.crypto.Cipher;

import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Real HTTPS calls to the app's host names, run under Robolectric as the app's tests are. */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {
    // TLS set up as the app's NetWorkManager does it.
    private final OkHttpClient client = new OkHttpClient.Builder().connectionSpecs(Collections.singletonList(
            new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS).tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                    .allEnabledCipherSuites().build())).build();

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /**
     * The body is parsed whatever the HTTP status, so error codes are checked in the JSON code
     * field, not the status line. try-with-resources closes the response.
     */
    private JsonObject call(String url, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(url).header("Access_Token", token);
        if (json != null) b.post(RequestBody.create(MediaType.parse("application/json"), json));
        try (Response r = client.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void changedTeamIsTheCurrentTeamAGuestReadsNoneAndAnUnknownTokenGets401() throws Exception {
        String base = "https://api.purchase-platform.example/api-org/api/userCurrentTeam/";
        // Switching to team 12 returns data true. The following queryInfo with the same token must
        // then report team 12, showing the switch is stored and not just acknowledged.
        assertEquals(true, call(base + "change/12", "token-buyer01", null).get("data").getAsBoolean());
        JsonObject team = call(base + "queryInfo", "token-buyer01", null);
        assertEquals(200, team.get("code").getAsInt());
        assertEquals("12", team.getAsJsonObject("data").getAsJsonObject("teamInfo").get("id").getAsString());
        // Switching back to 11 restores the user's earlier team for later calls; its result is not
        // asserted.
        call(base + "change/11", "token-buyer01", null);
        JsonObject guest = call(base + "queryInfo", "", null);
        assertEquals(200, guest.get("code").getAsInt());
        assertTrue(!guest.has("data") || guest.get("data").isJsonNull());
        // Guest reads succeed with no data, but a guest change is rejected with code 500. An
        // unknown token gets 401 and an unknown path 404, all as JSON bodies.
        assertEquals(500, call(base + "change/12", "", null).get("code").getAsInt());
        assertEquals(401, call(base + "queryInfo", "token-unknown", null).get("code").getAsInt());
        assertEquals(404, call(base + "nothing", "token-buyer01", null).get("code").getAsInt());
    }

    @Test
    public void aCategoryListHoldsItsGoodsSortedAsAsked() throws Exception {
        String url = "https://api.shop-backend.example/api-mall/api/noToken/shopSearch";
        // Order "0" must put goods 5003 first and order "1" goods 5004, with exactly two goods
        // from category 1002 each time. Only the first record's id is checked.
        for (String order : new String[]{"0", "1"}) {
            JsonArray goods = call(url, "", "{\"classifyIds\":[\"1002\"],\"priceOrder\":\"" + order + "\"}")
                    .getAsJsonObject("data").getAsJsonArray("records");
            assertEquals(2, goods.size());
            assertEquals(order.equals("0") ? "5003" : "5004", goods.get(0).getAsJsonObject().get("id").getAsString());
        }
    }

    @Test
    public void passwordLoginChecksTheEncryptedPassword() throws Exception {
        JsonObject key = call("https://api.shop.example/api-sso/api/security/getPublicKey", "", "{}")
                .getAsJsonObject("data");
        // The public key arrives as Base64 X.509 bytes. The login JSON is RSA-encrypted with
        // PKCS#1 v1.5 padding and sent Base64-encoded together with the matching keyId. Naming the
        // JDK providers selects their implementations rather than whichever the runtime lists
        // first.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA", "SunRsaSign").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(key.get("publicKey").getAsString()))));
        String url = "https://api.store-host.example/api-sso/api/login/password";
        // One Cipher serves both attempts: after doFinal it returns to its initialized state, so
        // the second encryption reuses the same key.
        for (String password : new String[]{"123456", "wrong1"}) {
            JsonObject dto = new JsonObject();
            dto.addProperty("keyId", key.get("keyId").getAsString());
            dto.addProperty("data", Base64.getEncoder().encodeToString(rsa.doFinal(
                    ("{\"userPhoneOrAccount\":\"buyer01\",\"plainPassword\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8))));
            JsonObject answer = call(url, "", dto.toString());
            // The right password must yield the token-buyer01 token and a userinfo without a
            // password field. The wrong one must yield code 500 and the fixed error message.
            if (password.equals("123456")) {
                assertEquals("token-buyer01", answer.getAsJsonObject("data").get("token").getAsString());
                assertTrue(!answer.getAsJsonObject("data").getAsJsonObject("userinfo").has("password"));
            } else {
                assertEquals(500, answer.get("code").getAsInt());
                assertEquals("账号或密码错误", answer.get("message").getAsString());
            }
        }
    }
}
