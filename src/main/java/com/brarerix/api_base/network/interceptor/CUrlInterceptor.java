/*
 * Logs each request as a curl command after it has been executed, then returns the response
 * unchanged. getHeaderValue pulls a fixed list of header values from the request, getRequestInfo
 * turns a POST body into text for --data-raw, and the assembled text goes to LogUtils.i under the
 * "curl" tag. The logged command shows the request as this interceptor receives it, not changes
 * made by interceptors further down the chain.
 */
package com.brarerix.api_base.network.interceptor;

import android.text.TextUtils;

import com.brarerix.api_base.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class CUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //打印curl------
        Response response = chain.proceed(request);
        StringBuilder curl = new StringBuilder();
        curl.append("\n------ Log request params start ------").append("\n");
        // The Content-Type line is fixed text, not the request's actual header.
        curl.append("curl").append(" --location").append(" --request ").append(request.method()).append(" ").append("'").append(request.url().toString()).append("'").append("\n").append("--header 'Content-Type: application/json;charset=UTF-8'").append("\n");

        // This line is fixed text too; only the lines below read real header values, and a missing
        // header prints as an empty value.
        curl.append("--header 'accept: application/json, text/plain, */*'").append("\n");
        curl.append("--header 'Timestamp: ").append(getHeaderValue(request, "Timestamp")).append("'").append("\n");
        curl.append("--header 'User-Agent: ").append(getHeaderValue(request, "User-Agent")).append("'").append("\n");
        curl.append("--header 'Platform: ").append(getHeaderValue(request, "Platform")).append("'").append("\n");
        curl.append("--header 'version: ").append(getHeaderValue(request, "version")).append("'").append("\n");
        curl.append("--header 'userId: ").append(getHeaderValue(request, "userId")).append("'").append("\n");
        curl.append("--header 'teamId: ").append(getHeaderValue(request, "teamId")).append("'").append("\n");
        curl.append("--header 'companyId: ").append(getHeaderValue(request, "companyId")).append("'").append("\n");
        // the token itself is never written to the log
        curl.append("--header 'Access_Token: ").append(TextUtils.isEmpty(getHeaderValue(request, "Access_Token")) ? "" : "******").append("'").append("\n");
        curl.append("--header 'teamType: ").append(getHeaderValue(request, "teamType")).append("'").append("\n");
        curl.append("--header 'businessType: ").append(getHeaderValue(request, "businessType")).append("'").append("\n");
        curl.append("--header 'Loginway: ").append(getHeaderValue(request, "Loginway")).append("'").append("\n");

        // Only POST bodies are printed; other methods that carry a body are left out, and the
        // method comparison is case-sensitive.
        if (TextUtils.equals(request.method(), "POST")) {
            curl.append("--data-raw '").append(getRequestInfo(request)).append("'").append("\n");
        }
        curl.append("--compressed").append("\n");
        curl.append("------ Log request params end ------").append("\n");
        LogUtils.i("curl", curl.toString());
        return response;
    }

    /**
     * Returns the first header whose name matches key exactly, case included, or "" when none
     * does; a repeated header shows only its first value.
     */
    private String getHeaderValue(Request request, String key) {
        String value = "";
        Headers headers = request.headers();
        int headerCount = headers.size();
        for (int i = 0; i < headerCount; i++) {
            if (TextUtils.equals(headers.name(i), key)) {
                value = headers.value(i);
                break;
            }
        }
        return value;
    }

    private String getRequestInfo(Request request) {
        String requestParams = "";
        if (request == null) {
            return "";
        }
        RequestBody requestBody = request.body();
        if (requestBody == null) {
            return "";
        }
        try {
            // writeTo copies the body into an in-memory Buffer so it can be read back as a UTF-8
            // string; if writeTo throws, the method returns an empty string.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            requestParams = buffer.readString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return requestParams;
    }
}
