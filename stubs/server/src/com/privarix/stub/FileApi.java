package com.privarix.stub;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain HTTP of the stub backend (GET and PUT, no envelope):
 * <ul>
 * <li>app/version?versionCode=N: the update check; answers {code "0", data} with the latest
 * version (seed "appVersion" {numVersion, version, content, forceUpdate, auditStatus, apkFile})
 * when it is newer than N, else data null;</li>
 * <li>app/download/{file}: the APK file from stubs/server/app/;</li>
 * <li>ip: the caller's address as plain text;</li>
 * <li>img/{file}: the images the seed data names, from stubs/server/img/;</li>
 * <li>{@value #BUCKET}/{key}: the app's object storage (Aliyun OSS, path style): a PUT stores the
 * object, a GET serves it back.</li>
 * </ul>
 */
class FileApi {

    /** The bucket of WjbOssManager. */
    static final String BUCKET = "mxb-bucket";

    static void register(final StubServer s) {
        final Map<String, StubServer.Bytes> objects = new ConcurrentHashMap<>();
        s.get("app/version", c -> {
            JSONObject latest = s.data.getJSONObject("appVersion");
            int asked;
            try {
                asked = Integer.parseInt(c.str("versionCode"));
            } catch (NumberFormatException e) {
                throw new StubServer.ApiError("版本号不正确");
            }
            JSONObject answer = Catalog.obj();
            answer.put("code", "0");
            if (latest.getIntValue("numVersion") > asked) {
                JSONObject data = Catalog.pick(latest, "numVersion", "version", "content", "forceUpdate", "auditStatus");
                data.put("androidAddress", s.baseUrl() + "app/download/" + latest.getString("apkFile"));
                answer.put("message", "发现新版本");
                answer.put("data", data);
            } else {
                answer.put("message", "已是最新版本");
                answer.put("data", null);
            }
            return answer;
        });
        s.get("app/download/", c -> file("app", c.pathRest, "application/vnd.android.package-archive"));
        s.get("ip", c -> new StubServer.Bytes(200, "text/plain; charset=utf-8",
                c.remote.getBytes(StandardCharsets.UTF_8)));
        s.get("img/", c -> file("img", c.pathRest, type(c.pathRest)));
        s.put(BUCKET + "/", c -> {
            String etag = OrderApi.md5Hex(c.raw).toUpperCase();
            objects.put(c.pathRest, new StubServer.Bytes(200, c.contentType == null ? type(c.pathRest) : c.contentType,
                    c.raw).header("ETag", "\"" + etag + "\""));
            StubServer.log("stored object " + BUCKET + "/" + c.pathRest + " (" + c.raw.length + " bytes)");
            return new StubServer.Bytes(200, "application/xml", new byte[0])
                    .header("ETag", "\"" + etag + "\"").header("x-oss-request-id", s.newId());
        });
        s.get(BUCKET + "/", c -> {
            StubServer.Bytes object = objects.get(c.pathRest);
            return object != null ? object : notFound();
        });
    }

    /** A file below stubs/server/dir (beside the data file), or 404. */
    private static StubServer.Bytes file(String dir, String name, String contentType) {
        Path base = StubServer.dataFile().toAbsolutePath().getParent().resolve(dir).normalize();
        Path path = base.resolve(name).normalize();
        if (name.isEmpty() || !path.startsWith(base) || !Files.isRegularFile(path)) {
            return notFound();
        }
        try {
            return new StubServer.Bytes(200, contentType, Files.readAllBytes(path));
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + path, e);
        }
    }

    private static StubServer.Bytes notFound() {
        return new StubServer.Bytes(404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private static String type(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
