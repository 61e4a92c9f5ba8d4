// Stand-in for the app's server: answers the /pedometer/ requests in memory from what it was sent.
package com.selbedex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PedometerServer {
    /** 新增的题目（name, image, content），供测试检查 */
    public final List<Map<String, String>> topics = new CopyOnWriteArrayList<>();
    /** 提交的测评结果（userId, tag, score, allResult, examId），供测试检查 */
    public final List<Map<String, String>> results = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final JSONArray exams;
    private final byte[] png;
    // name -> {id, password}
    private final Map<String, String[]> users = new HashMap<>();
    // userId -> 资料
    private final Map<String, Map<String, String>> profiles = new HashMap<>();
    // userId -> (yyyy-MM-dd -> 步数)
    private final Map<String, TreeMap<String, String>> steps = new HashMap<>();

    private PedometerServer() throws IOException {
        exams = JSON.parseArray(new String(read(PedometerServer.class.getResourceAsStream("/exams.json")),
                StandardCharsets.UTF_8));
        for (int i = 0; i < exams.size(); i++) {
            JSONObject exam = exams.getJSONObject(i);
            exam.getJSONObject("examJson").put("resultJson", exam.get("resultJson"));
        }
        png = read(PedometerServer.class.getResourceAsStream("/exam.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pedometer/", this::handle);
    }

    public static PedometerServer start() {
        try {
            PedometerServer s = new PedometerServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/pedometer/".length());
        String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
        if (path.equals("img/exam.png")) {
            send(ex, "image/png", png);
            return;
        }
        if (path.equals("step/add")) {
            send(ex, addStep(JSON.parseObject(body)));
            return;
        }
        Map<String, String> p = form(ex.getRequestURI().getRawQuery());
        p.putAll(form(body));
        JSONObject answer;
        switch (path) {
            case "login/register":
                answer = register(p);
                break;
            case "login/login":
                answer = login(p);
                break;
            case "user-info/select":
                answer = selectInfo(p);
                break;
            case "user-info/update":
                answer = updateInfo(p);
                break;
            case "step/select":
                answer = selectStep(p);
                break;
            case "exam/simple/getList":
                answer = examList(p);
                break;
            case "exam/simple/getInfo":
                answer = examInfo(p);
                break;
            case "exam/submit":
                results.add(p);
                answer = answer("1", "success");
                break;
            case "topic/simple/add":
                topics.add(p);
                answer = answer("1", "success");
                break;
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
        }
        send(ex, answer);
    }

    private JSONObject register(Map<String, String> p) {
        String name = p.get("name");
        if (users.containsKey(name)) {
            return answer("0", "该用户名已被注册");
        }
        String id = String.valueOf(users.size() + 1);
        users.put(name, new String[]{id, p.get("password")});
        return withUser(id);
    }

    private JSONObject login(Map<String, String> p) {
        String[] user = users.get(p.get("name"));
        if (user == null || !user[1].equals(p.get("password"))) {
            return answer("0", "用户名或密码错误");
        }
        return withUser(user[0]);
    }

    private JSONObject withUser(String id) {
        JSONObject user = new JSONObject();
        user.put("id", id);
        return success("user", user);
    }

    private JSONObject selectInfo(Map<String, String> p) {
        Map<String, String> profile = profiles.get(p.get("userId"));
        if (profile == null) {
            return answer("2", "暂无数据");
        }
        return success("data", profile);
    }

    private JSONObject updateInfo(Map<String, String> p) {
        profiles.computeIfAbsent(p.get("userId"), k -> new HashMap<>()).putAll(p);
        return answer("1", "success");
    }

    private JSONObject addStep(JSONObject s) {
        steps.computeIfAbsent(s.getString("userId"), k -> new TreeMap<>()).put(s.getString("date"), s.getString("step"));
        return answer("1", "success");
    }

    private JSONObject selectStep(Map<String, String> p) {
        TreeMap<String, String> days = steps.get(p.get("userId"));
        String start = p.get("startDate");
        String end = p.get("endDate");
        JSONArray data = new JSONArray();
        if (days != null && start.compareTo(end) <= 0) {
            for (Map.Entry<String, String> day : days.subMap(start, true, end, true).descendingMap().entrySet()) {
                JSONObject d = new JSONObject();
                d.put("date", day.getKey());
                d.put("step", day.getValue());
                data.add(d);
            }
        }
        if (data.isEmpty()) {
            return answer("2", "暂无数据");
        }
        return success("data", data);
    }

    private JSONObject examList(Map<String, String> p) {
        int start = Integer.parseInt(p.get("start"));
        int end = Math.min(exams.size(), start + Integer.parseInt(p.get("size")));
        JSONArray list = new JSONArray();
        for (int i = start; i < end; i++) {
            JSONObject exam = exams.getJSONObject(i);
            JSONObject item = new JSONObject();
            item.put("id", exam.getString("id"));
            item.put("examName", exam.getString("examName"));
            item.put("examImage", baseUrl() + "/pedometer/img/exam.png");
            list.add(item);
        }
        if (list.isEmpty()) {
            return answer("2", "暂无数据");
        }
        return success("list", list);
    }

    private JSONObject examInfo(Map<String, String> p) {
        for (int i = 0; i < exams.size(); i++) {
            if (exams.getJSONObject(i).getString("id").equals(p.get("id"))) {
                return success("exam", exams.getJSONObject(i));
            }
        }
        return answer("0", "题库不存在");
    }

    private static JSONObject answer(String code, String msg) {
        JSONObject a = new JSONObject();
        a.put("code", code);
        a.put("msg", msg);
        return a;
    }

    private static JSONObject success(String key, Object value) {
        JSONObject a = answer("1", "success");
        a.put(key, value);
        return a;
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> p = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return p;
        }
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return p;
    }

    private static void send(HttpExchange ex, JSONObject answer) throws IOException {
        // 两处 resultJson 是同一对象，按值写出而不写 $ref
        send(ex, "application/json; charset=utf-8",
                JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
