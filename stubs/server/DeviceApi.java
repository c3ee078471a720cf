package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.StubServer.ApiError;
import server.StubServer.Req;

import static server.Store.DAY;
import static server.Store.MIN;
import static server.Store.arr;
import static server.Store.d;
import static server.Store.find;
import static server.Store.l;
import static server.Store.matches;
import static server.Store.n;
import static server.Store.o;
import static server.Store.objs;
import static server.Store.page;
import static server.Store.s;
import static server.Store.where;

/**
 * Stand-in server endpoints (see StubServer) for devices, companies and contracts, plus the
 * telemetry generator: each measure of data.json ("measures" per product type) is a function of
 * time (base, amplitude, period, noise, a spike after each fault of the device), so realtime,
 * per-minute and per-second readings agree with each other and with the device's state.
 */
class DeviceApi {

    static void register(StubServer r, Store st) {
        r.get("device/v1/devices/checkDeviceAuth", q -> st.devices.stream().anyMatch(x -> q.need("deviceId").equals(s(x, "deviceId"))));
        r.get("device/v1/devices/getDeviceInfo", q -> info(st, dev(st, q)));
        r.get("device/v1/devices/findByDeviceId", q -> info(st, dev(st, q)));
        r.get("device/v1/devices/app/queryDeviceForOther", q -> info(st, dev(st, q)));
        r.get("device/v1/devices/queryDeviceDetailInfo", q -> baseInfo(st, dev(st, q)));
        r.get("device/v1/devices/app/getRealTimeMonitor", q -> realTime(st, dev(st, q)));
        r.get("device/v1/devices/getRealTimeMonitor", q -> remote(st, dev(st, q)));
        r.get("device/v1/devices/getDailyPowerByDeviceId", q -> {
            JsonObject dev = dev(st, q);
            return series(st, dev, measure(st, dev, "p"), dayStart(now()), now(), stepMinutes(st) * MIN);
        });
        r.get("device/v1/devices/app/realTimeDataPids", q -> {
            JsonObject dev = dev(st, q);
            return arr(measures(st, dev).stream().filter(m -> s(m, "kind").isEmpty())
                    .map(m -> o("code", pid(dev, m), "name", s(m, "name"), "unit", s(m, "unit"))).collect(Collectors.toList()));
        });
        r.get("device/v1/devices/app/getRealTimeDataByPid", q -> {
            JsonObject[] dm = byPid(st, q.need("pid"));
            return series(st, dm[0], dm[1], dayStart(now()), now(), stepMinutes(st) * MIN);
        });
        r.get("device/v1/devices/queryDeviceControl", q -> {
            String fn = q.p("functionName");
            return page(where(objs(st.seed.getAsJsonObject("controlParams"), s(dev(st, q), "productType")),
                    c -> matches(fn, s(c, "functionName"), s(c, "functionCode"))), q);
        });
        r.get("device/v1/devices/getFacParam", q -> {
            JsonObject dev = dev(st, q);
            JsonObject fac = st.seed.getAsJsonObject("facParams").getAsJsonObject(s(dev, "productType")).deepCopy();
            JsonArray ch = new JsonArray();
            for (JsonObject m : where(measures(st, dev), m -> "realTimeData".equals(s(m, "group")))) {
                ch.add(o("channelNum", ch.size() + 1, "channelVal", reading(st, dev, m, now()) + s(m, "unit"), "channelDesc", s(m, "name")));
            }
            fac.add("sampleChannelVOList", ch);
            return fac;
        });
        r.get("device/v1/deviceLife/getLastDeviceLife", q -> life(st, dev(st, q)));
        r.get("device/v1/device-evaluate/trend-chart", q -> {
            JsonObject dev = dev(st, q);
            JsonArray out = new JsonArray();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(dayStart(now()));
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, -11);
            for (int i = 0; i < 12; i++, c.add(Calendar.MONTH, 1)) {
                long t = c.getTimeInMillis();
                if (t < l(dev, "transportTime")) {
                    continue;
                }
                JsonObject a = assess(st, dev, t);
                out.add(o("id", i + 1, "createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)), "createTime", t,
                        "deviceId", s(dev, "deviceId"), "healthR", a.get("healthPoints"), "serveLife", a.get("serviceLife")));
            }
            return out;
        });
        r.get("device/v1/devices/app/getDeviceAssessData", q -> assess(st, dev(st, q), now()));
        r.get("device/v1/dicts/hisDataTypes", q -> hisTypes(st, dev(st, q), "2".equals(q.p("type"))));
        r.get("device/v1/device-his-data/per-minute", q -> history(st, q, false));
        r.get("device/v1/device-his-data/per-second", q -> history(st, q, true));
        r.post("device/v1/devices/queryDeviceRunningInfoByMeasureIds", q -> {
            JsonObject dev = dev(st, q);
            long from = time(q, "startTime", now() - DAY);
            long to = Math.min(now(), time(q, "endTime", now()));
            long step = Math.max(1, q.i("timeInterval", stepMinutes(st))) * MIN;
            JsonObject data = new JsonObject();
            JsonObject status = new JsonObject();
            for (String[] kv : new String[][]{{"measureIds", "d"}, {"statusIds", "s"}}) {
                for (String id : q.p(kv[0]) == null ? new String[0] : q.p(kv[0]).split(",")) {
                    String pid = id.contains(".") ? id : s(dev, "deviceId") + "." + id;
                    JsonObject[] dm = byPid(st, pid);
                    ("d".equals(kv[1]) ? data : status).add(id, series(st, dm[0], dm[1], from, to, step));
                }
            }
            return o("dataMap", data, "statusMap", status);
        });
        r.get("device/v1/devices/app/queryDeviceList", q -> grouped(st, q, filter(st, q, false), false));
        r.get("device/v1/devices/app/queryDeviceListForOther", q -> grouped(st, q, filter(st, q, true), true));
        r.get("device/v1/devices/app/queryDeviceCollectList", q -> grouped(st, q, collected(st, q, false), false));
        r.get("device/v1/devices/app/queryOtherDeviceCollectList", q -> grouped(st, q, collected(st, q, true), true));
        r.get("device/v1/devices/app/queryDeviceMap", q -> {
            List<JsonObject> devs = filter(st, q, q.p("productType") == null ? null : !"1".equals(q.p("productType")));
            JsonObject r0 = counts(st, q, devs);
            r0.add("deviceDistributionVos", arr(devs.stream().map(x -> mapItem(st, x)).collect(Collectors.toList())));
            return r0;
        });
        r.get("device/v1/devices/app/queryDeviceLocation", q -> {
            JsonObject m = mapItem(st, dev(st, q));
            m.remove("runStatusName");
            m.remove("faultStatusName");
            return m;
        });
        r.post("device/v1/devices/app/updateDeviceLocation", q -> {
            JsonObject dev = dev(st, q);
            try {
                double lat = Double.parseDouble(q.need("latitude"));
                double lng = Double.parseDouble(q.need("longitude"));
                if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                    throw new NumberFormatException();
                }
            } catch (NumberFormatException e) {
                throw new ApiError(400, "经纬度不正确");
            }
            dev.addProperty("latitude", q.p("latitude"));
            dev.addProperty("longitude", q.p("longitude"));
            dev.addProperty("address", q.need("address"));
            return true;
        });
        r.get("device/v1/devices/app/*", q -> company(st, find(st.companies, "id", q.seg.get(0), "客户")));
        r.get("device/v1/devices/app/queryDeviceListByCompanyId", q -> {
            String cid = q.need("companyId");
            return page(where(st.devices, x -> cid.equals(s(st.companyOfDevice(x), "id"))
                    && (q.p("productType") == null || q.i("productType", 0) == n(x, "productType")))
                    .stream().map(x -> devicesItem(st, x)).collect(Collectors.toList()), q);
        });
        r.post("device/v1/devices/app/collect", q -> {
            boolean on = q.i("operationType", 1) == 1;
            int type = q.i("collectType", 0);
            if (q.p("companyId") != null) {
                find(st.companies, "id", q.p("companyId"), "客户").addProperty("collectStatus", on ? 1 : 0);
            } else if (type == 101 || type == 102) {
                find(st.faults, "faultAlarmId", q.need("faultId"), type == 101 ? "故障" : "告警").addProperty("collected", on);
            } else {
                find(st.devices, "deviceId", q.need("deviceId"), "设备").addProperty("collectStatus", on ? 1 : 0);
            }
            return true;
        });
        r.get("device/v1/devices/app/queryFaultCollectList", q -> {
            String type = q.i("collectType", 101) == 102 ? "2" : "1";
            return page(Store.newest(where(st.faults, f -> type.equals(s(f, "faultAlarmType")) && "true".equals(s(f, "collected"))), "faultAlarmTime")
                    .stream().map(f -> {
                        JsonObject i = AlarmApi.item(st, f);
                        return o("customerName", i.get("customerName"), "factoryNumber", i.get("factoryNumber"),
                                "faultAlarmDesc", i.get("faultAlarmDesc"), "faultAlarmId", i.get("faultAlarmId"),
                                "faultAlarmTime", i.get("faultAlarmTime"), "faultAlarmType", n(f, "faultAlarmType"), "collected", true,
                                "faultAlarmStatus", i.get("faultAlarmStatus"), "faultAlarmStatusName", i.get("faultAlarmStatusName"),
                                "deviceId", i.get("deviceId"));
                    }).collect(Collectors.toList()), q);
        });
        r.get("device/v1/devices/app/getDeviceEarlyWarningData", q -> {
            int wt = q.i("warnType", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject dev : st.devices) {
                JsonObject k = st.contract(s(dev, "contractId"));
                JsonObject c = st.companyOfDevice(dev);
                if (!matches(q.p("searchText"), s(c, "name"), s(dev, "factoryNumber"), s(k, "contractId"))) {
                    continue;
                }
                JsonObject a = assess(st, dev, now());
                // the IO card's days left until it expires (a device without a card date has none to warn of)
                double days = dev.has("ioCardExpire") ? Math.ceil((dev.get("ioCardExpire").getAsLong() - now()) / (double) Store.DAY) : 999;
                double[] vals = {0, d(a, "healthPoints", 100), d(a, "residueLife", 99), days};
                boolean[] warn = {false, vals[1] < 80, vals[2] < 5 * 365 * 24, vals[3] <= 30};
                for (int t = 1; t <= 3; t++) {
                    if (warn[t] && (wt == 0 || wt == t)) {
                        out.add(o("contractSn", s(k, "contractId"), "customerName", s(c, "name"), "deviceId", s(dev, "deviceId"),
                                "factoryNumber", s(dev, "factoryNumber"), "time", lastEvent(st, dev), "warnType", t,
                                "warnVal", vals[t], "companyId", s(c, "id")));
                    }
                }
            }
            return page(out, q);
        });
        r.get("device/v1/dicts/deviceTypes", q -> st.dicts.get("deviceTypes"));
        r.get("device/v1/dicts/runStatusTypes", q -> st.dicts.get("runStatusTypes"));
        r.get("device/v1/dicts/faultStatusTypes", q -> st.dicts.get("faultStatusTypes"));
        r.get("device/v1/dicts/onlineStatusTypes", q -> st.dicts.get("onlineStatusTypes"));
        r.get("device/v1/dicts/lifeStatusTypes", q -> st.dicts.get("lifeStatusTypes"));
        r.get("device/v1/areas/provinces", q -> arr(where(objs(st.seed, "provinces"),
                p -> q.p("areaCode") == null || q.p("areaCode").equals(s(p, "cityCode")))));
        r.get("device/v1/companies", q -> page(where(st.companies, c -> matches(q.p("name"), s(c, "name")))
                .stream().map(c -> company(st, c)).collect(Collectors.toList()), q));
        r.get("device/v1/companies/*", q -> company(st, find(st.companies, "id", q.seg.get(0), "客户")));
        r.get("device/v1/companies/*/contracts", q -> {
            String cid = find(st.companies, "id", q.seg.get(0), "客户").get("id").getAsString();
            return arr(where(st.contracts, k -> cid.equals(s(k, "companyId"))).stream().map(k -> contract(st, k)).collect(Collectors.toList()));
        });
        r.get("device/v1/contracts", q -> page(where(st.contracts, k -> matches(q.p("searchTxt"), s(k, "contractId"), s(k, "contractName"),
                s(st.company(s(k, "companyId")), "name")) && (q.p("productType") == null || q.i("productType", 0) == n(k, "productType")))
                .stream().map(k -> contract(st, k)).collect(Collectors.toList()), q));
        r.get("device/v1/contracts/*", q -> contract(st, find(st.contracts, "id", q.seg.get(0), "合同")));
        r.get("device/v1/contracts/*/devices", q -> {
            String kid = find(st.contracts, "id", q.seg.get(0), "合同").get("id").getAsString();
            return arr(where(st.devices, x -> kid.equals(s(x, "contractId"))
                    && (q.p("productType") == null || q.i("productType", 0) == n(x, "productType")))
                    .stream().map(x -> contractDevice(st, x)).collect(Collectors.toList()));
        });
    }

    // ---- lookups ----

    static long now() {
        return System.currentTimeMillis();
    }

    static JsonObject dev(Store st, Req q) {
        return find(st.devices, "deviceId", q.need("deviceId"), "设备");
    }

    static List<JsonObject> measures(Store st, JsonObject dev) {
        return objs(st.seed.getAsJsonObject("measures"), s(dev, "productType"));
    }

    static JsonObject measure(Store st, JsonObject dev, String code) {
        return code.matches("(volt|temp)\\d+[ABC]") ? unitMeasure(code) : find(measures(st, dev), "code", code, "测点");
    }

    /** The per-unit measures "volt<unit><phase>" (DC bus voltage) and "temp<unit><phase>". */
    static JsonObject unitMeasure(String code) {
        boolean volt = code.startsWith("volt");
        String unitPhase = code.substring(4);
        return o("code", code, "name", "单元" + unitPhase + "相" + (volt ? "直流电压" : "温度"), "unit", volt ? "V" : "℃",
                "base", volt ? 980 : 42, "amp", volt ? 12 : 4, "period", volt ? 90 : 180, "dp", 1);
    }

    static String pid(JsonObject dev, JsonObject m) {
        return s(dev, "deviceId") + "." + s(m, "code");
    }

    /** {device, measure} of a full pid "deviceId.code". */
    static JsonObject[] byPid(Store st, String pid) {
        int dot = pid.indexOf('.');
        if (dot < 0) {
            throw new ApiError(404, "测点" + pid + "不存在");
        }
        JsonObject dev = find(st.devices, "deviceId", pid.substring(0, dot), "设备");
        return new JsonObject[]{dev, measure(st, dev, pid.substring(dot + 1))};
    }

    static int stepMinutes(Store st) {
        return n(st.seed.getAsJsonObject("history"), "minuteStep");
    }

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** A time param in ms, or as "yyyy-MM-dd[ HH:mm[:ss]]". */
    static long time(Req q, String k, long def) {
        String v = q.p(k);
        if (v == null) {
            return def;
        }
        if (v.matches("\\d+")) {
            return Long.parseLong(v);
        }
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(v).getTime();
            } catch (ParseException ignored) {
                // next format
            }
        }
        throw new ApiError(400, "时间格式错误：" + k);
    }

    // ---- derived state ----

    /** 3 fault, 2 alarm, 1 healthy, from the device's open fault/alarm records (status 2-4). */
    static int faultStatus(Store st, JsonObject dev) {
        int r = 1;
        for (JsonObject f : st.faults) {
            int fs = n(f, "faultAlarmStatus");
            if (s(dev, "deviceId").equals(s(f, "deviceId")) && fs >= 2 && fs <= 4) {
                r = Math.max(r, "1".equals(s(f, "faultAlarmType")) ? 3 : 2);
            }
        }
        return r;
    }

    static boolean online(JsonObject dev, long t) {
        return t >= l(dev, "transportTime") && (n(dev, "onlineStatus") == 2 || t < l(dev, "stateSince"));
    }

    static boolean running(JsonObject dev, long t) {
        return online(dev, t) && (n(dev, "runStatus") == 2 || t < l(dev, "stateSince"));
    }

    private static long mix(long x) {
        x += 0x9E3779B97F4A7C15L;
        x = (x ^ (x >>> 30)) * 0xBF58476D1CE4E5B9L;
        x = (x ^ (x >>> 27)) * 0x94D049BB133111EBL;
        return x ^ (x >>> 31);
    }

    /** The value of a measure at t, or NaN when the device sends nothing then. */
    static double value(Store st, JsonObject dev, JsonObject m, long t, long[] faultTimes) {
        if (!online(dev, t)) {
            return Double.NaN;
        }
        String kind = s(m, "kind");
        boolean run = "true".equals(s(m, "run"));
        double scale = "true".equals(s(m, "scaled")) ? d(dev, "scale", 1) : 1;
        if ("bool".equals(kind)) {
            String on = s(m, "on");
            return "run".equals(on) ? (running(dev, t) ? 1 : 0) : "fault".equals(on) ? (faultStatus(st, dev) == 3 ? 1 : 0)
                    : "alarm".equals(on) ? (faultStatus(st, dev) == 2 ? 1 : 0) : d(m, "base", 0);
        }
        if ("acc".equals(kind)) {
            return d(m, "base", 0) + d(m, "rate", 0) * scale * 0.8 * (t - l(dev, "transportTime")) / 3600000.0;
        }
        if (run && !running(dev, t)) {
            return 0;
        }
        long h = mix((s(dev, "deviceId") + s(m, "code")).hashCode());
        double amp = d(m, "amp", 0) * scale;
        double v = d(m, "base", 0) * scale
                + amp * Math.sin(2 * Math.PI * t / (d(m, "period", 240) * MIN) + (h & 0xffff) / 65536.0 * 2 * Math.PI)
                + amp * 0.15 * ((mix(h ^ (t / 1000)) & 0xffff) / 32768.0 - 1);
        for (long ft : faultTimes) {
            if (t >= ft && t < ft + MIN) {
                v *= 1 + (run ? 0.8 : 0.15) * Math.exp(-(t - ft) / 8000.0);
            }
        }
        return v;
    }

    static long[] faultTimes(Store st, JsonObject dev) {
        return where(st.faults, f -> s(dev, "deviceId").equals(s(f, "deviceId"))).stream().mapToLong(f -> l(f, "faultAlarmTime")).toArray();
    }

    static String fmt(JsonObject m, double v) {
        return Double.isNaN(v) ? "" : String.format("%." + n(m, "dp") + "f", v);
    }

    static String reading(Store st, JsonObject dev, JsonObject m, long t) {
        return fmt(m, value(st, dev, m, t, faultTimes(st, dev)));
    }

    /** Points {name:ms text, value, time, val} from..to every step, skipping times without data. */
    static JsonArray series(Store st, JsonObject dev, JsonObject m, long from, long to, long step) {
        long[] ft = faultTimes(st, dev);
        JsonArray a = new JsonArray();
        for (long t = (from + step - 1) / step * step; t <= to; t += step) {
            String v = fmt(m, value(st, dev, m, t, ft));
            if (!v.isEmpty()) {
                a.add(o("name", String.valueOf(t), "value", v, "time", t, "val", v));
            }
        }
        return a;
    }

    /** {pid:[points]} for fullPids in startTime..endTime; per-second or per-minute steps. */
    private static JsonObject history(Store st, Req q, boolean perSecond) {
        long to = Math.min(now(), time(q, "endTime", now()));
        long from = time(q, "startTime", to - (perSecond ? 20 * MIN : DAY));
        if (from > to) {
            throw new ApiError(400, "开始时间不能晚于结束时间");
        }
        long step = perSecond ? Math.max(1000, (to - from) / 3600 / 1000 * 1000) : Math.max(stepMinutes(st) * MIN, (to - from) / 2000 / MIN * MIN);
        JsonObject r = new JsonObject();
        for (String pid : q.need("fullPids").split(",")) {
            JsonObject[] dm = byPid(st, pid.trim());
            r.add(pid.trim(), series(st, dm[0], dm[1], from, to, step));
        }
        return r;
    }

    private static JsonObject unitItem(JsonObject dev, String code, int sn, long t, String type, String val, String unit, String remark) {
        return o("pid", s(dev, "deviceId") + "." + code, "sn", sn, "time", t, "dqf", 0, "type", type, "val", val,
                "unit", unit, "remark", remark, "deviceCode", s(dev, "deviceId"), "deviceType", s(dev, "productType"));
    }

    private static JsonArray group(Store st, JsonObject dev, String group, long t) {
        JsonArray a = new JsonArray();
        long[] ft = faultTimes(st, dev);
        for (JsonObject m : where(measures(st, dev), m -> group.equals(s(m, "group")))) {
            a.add(unitItem(dev, s(m, "code"), a.size() + 1, t, group, fmt(m, value(st, dev, m, t, ft)), s(m, "unit"), s(m, "name")));
        }
        return a;
    }

    /** Per power unit rows of phases A, B, C: DC bus voltage, state text, temperature. */
    private static JsonArray units(Store st, JsonObject dev, String kind, long t) {
        JsonArray rows = new JsonArray();
        int fs = faultStatus(st, dev);
        for (int u = 1; u <= n(dev, "units"); u++) {
            JsonArray row = new JsonArray();
            for (String ph : new String[]{"A", "B", "C"}) {
                String code = kind + u + ph;
                String val;
                if ("state".equals(kind)) {
                    val = !online(dev, t) ? "离线" : u == 1 && fs == 3 ? "故障" : running(dev, t) ? "运行" : "停机";
                } else {
                    val = fmt(unitMeasure(code), value(st, dev, unitMeasure(code), t, new long[0]));
                }
                row.add(unitItem(dev, code, row.size() + 1, t, kind, val, "state".equals(kind) ? "" : s(unitMeasure(code), "unit"),
                        "单元" + u + ph + "相"));
            }
            rows.add(row);
        }
        return rows;
    }

    private static long lastReading(JsonObject dev) {
        return online(dev, now()) ? now() : Math.max(l(dev, "transportTime"), l(dev, "stateSince"));
    }

    private static JsonObject realTime(Store st, JsonObject dev) {
        long t = lastReading(dev);
        JsonObject r = new JsonObject();
        for (String g : new String[]{"realTimeData", "powerData", "neutralVoltage", "inputList", "outputList", "frequencyPower", "controllerTemp"}) {
            r.add(g, group(st, dev, g, t));
        }
        r.add("unitRealList", units(st, dev, "temp", t));
        r.add("unitStatusList", units(st, dev, "state", t));
        r.add("unitVoltageList", units(st, dev, "volt", t));
        return r;
    }

    /** Remote signals: one per fault/alarm code of the product type, 1 while an open record has it. */
    private static JsonObject remote(Store st, JsonObject dev) {
        long t = lastReading(dev);
        JsonObject r = o("unitRealList", units(st, dev, "temp", t), "unitStatusList", units(st, dev, "state", t),
                "unitVoltageList", units(st, dev, "volt", t));
        for (String type : new String[]{"1", "2"}) {
            JsonArray a = new JsonArray();
            for (JsonObject c : where(st.faultCodes, c -> type.equals(s(c, "type")) && s(c, "productType").contains(s(dev, "productType")))) {
                boolean open = st.faults.stream().anyMatch(f -> s(f, "deviceId").equals(s(dev, "deviceId"))
                        && s(f, "code").equals(s(c, "code")) && n(f, "faultAlarmStatus") >= 2 && n(f, "faultAlarmStatus") <= 4);
                a.add(o("errorNum", 0, "title", "", "titleType", 0, "fNo", a.size() + 1, "fIndex", a.size(),
                        "fDesc", s(c, "desc"), "fDit", s(c, "code"), "value", open ? 1 : 0));
            }
            r.add("1".equals(type) ? "faultList" : "alarmList", a);
        }
        return r;
    }

    /** History type tree: groups of numeric measures, or (status) of switch signals. */
    static JsonArray hisTypes(Store st, JsonObject dev, boolean status) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject m : measures(st, dev)) {
            if ("bool".equals(s(m, "kind")) == status) {
                groups.computeIfAbsent(s(m, "group"), g -> new JsonArray())
                        .add(o("code", pid(dev, m), "name", s(m, "name"), "unit", s(m, "unit"), "children", new JsonArray()));
            }
        }
        JsonArray r = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            r.add(o("code", e.getKey(), "name", s(st.seed.getAsJsonObject("groupNames"), e.getKey()), "unit", "", "children", e.getValue()));
        }
        return r;
    }

    // ---- views ----

    /** The Devices bean of list rows. */
    static JsonObject devicesItem(Store st, JsonObject dev) {
        JsonObject k = st.contract(s(dev, "contractId"));
        int fs = faultStatus(st, dev);
        long t = lastReading(dev);
        JsonArray power = new JsonArray();
        JsonObject pm = measure(st, dev, "p");
        long[] ft = faultTimes(st, dev);
        // The list shows the input voltage in V; the measure is in kV.
        String kv = reading(st, dev, measure(st, dev, "uin"), t);
        for (long h = dayStart(now()); h <= now(); h += 60 * MIN) {
            double v = value(st, dev, pm, h, ft);
            power.add(o("name", new SimpleDateFormat("HH:mm").format(new Date(h)), "value", Double.isNaN(v) ? 0 : Math.round(v * 10) / 10.0));
        }
        return o("productType", n(dev, "productType"), "deviceModel", s(dev, "deviceModel"), "deviceId", s(dev, "deviceId"),
                "contractId", s(k, "contractId"), "factoryNumber", s(dev, "factoryNumber"),
                "onlineStatus", n(dev, "onlineStatus"), "onlineStatusName", st.dictName("onlineStatusTypes", n(dev, "onlineStatus")),
                "runStatus", n(dev, "runStatus"), "runStatusName", st.dictName("runStatusTypes", n(dev, "runStatus")),
                "faultStatus", fs, "faultStatusName", st.dictName("faultStatusTypes", fs),
                "realTimePower", reading(st, dev, pm, t), "realTimeFrequency", reading(st, dev, measure(st, dev, "f"), t),
                "realTimeVoltage", kv.isEmpty() ? "" : String.valueOf(Math.round(Double.parseDouble(kv) * 1000)), "powerData", power,
                "correspondingLoad", s(dev, "correspondingLoad"), "contractName", s(k, "contractName"),
                "produceSchedulingProducts", s(dev, "produceSchedulingProducts"), "contractualProduct", s(dev, "deviceName"));
    }

    static JsonObject info(Store st, JsonObject dev) {
        JsonObject k = st.contract(s(dev, "contractId"));
        JsonObject c = st.company(s(k, "companyId"));
        JsonObject mgr = st.manager(n(c, "area"));
        int fs = faultStatus(st, dev);
        int gw = dev.has("gatewayStatus") ? n(dev, "gatewayStatus") : n(dev, "onlineStatus");
        return o("deviceId", s(dev, "deviceId"), "trueContractId", s(k, "id"), "contractId", s(k, "contractId"),
                "contractName", s(k, "contractName"), "deviceModel", s(dev, "deviceModel"), "factoryNumber", s(dev, "factoryNumber"),
                "applicationCompany", s(c, "id"), "applicationCompanyName", s(c, "name"), "companyAddress", s(c, "address"),
                "correspondingLoad", s(dev, "correspondingLoad"), "correspondingLoadType", n(dev, "correspondingLoadType"),
                "serviceStatus", n(k, "serviceStatus"), "serviceStatusDesc", s(k, "serviceStatusName"),
                "transportTime", l(dev, "transportTime"), "areaPic", s(mgr, "id"), "areaPicName", s(mgr, "name"),
                "salesPic", s(k, "salesPic"), "salesPicName", s(k, "salesPic"),
                "runStatus", n(dev, "runStatus"), "onlineStatus", n(dev, "onlineStatus"), "faultStatus", fs, "gatewayStatus", gw,
                "runStatusName", st.dictName("runStatusTypes", n(dev, "runStatus")),
                "onlineStatusName", st.dictName("onlineStatusTypes", n(dev, "onlineStatus")),
                "faultStatusName", st.dictName("faultStatusTypes", fs), "gatewayStatusName", st.dictName("onlineStatusTypes", gw),
                "svgDataList", group(st, dev, "realTimeData", lastReading(dev)),
                "afterSaleArea", n(c, "area"), "afterSaleAreaName", st.provinceName(n(c, "area")),
                "collectStatus", n(dev, "collectStatus"), "productType", n(dev, "productType"),
                "productTypeName", st.dictName("deviceTypes", n(dev, "productType")), "contractSn", s(k, "contractId"));
    }

    private static String date(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    private static JsonObject kv(String name, Object val, String unit) {
        return o("name", name, "val", String.valueOf(val), "unit", unit);
    }

    private static JsonObject baseInfo(Store st, JsonObject dev) {
        JsonObject k = st.contract(s(dev, "contractId"));
        JsonObject c = st.company(s(k, "companyId"));
        JsonObject mgr = st.manager(n(c, "area"));
        List<JsonObject> basic = new ArrayList<>();
        basic.add(kv("设备型号", s(dev, "deviceModel"), ""));
        basic.add(kv("出厂编号", s(dev, "factoryNumber"), ""));
        basic.add(kv("产品类型", st.dictName("deviceTypes", n(dev, "productType")), ""));
        basic.add(kv("额定功率", s(dev, "ratedPower"), "kW"));
        basic.add(kv("电机容量", s(dev, "motorCapacity"), "kW"));
        basic.add(kv("对应负载", s(dev, "correspondingLoad"), ""));
        basic.add(kv("生命周期", st.dictName("lifeStatusTypes", n(dev, "deviceStatus")), ""));
        return o("projectManagement", s(mgr, "name"), "contractProductSn", s(k, "contractId"), "factoryNumber", s(dev, "factoryNumber"),
                "commissioningReport", l(dev, "debugTime") > 0 ? "调试完成，" + date(l(dev, "debugTime")) : "未调试",
                "basicInfo", arr(basic),
                "contractInfo", arr(Arrays.asList(kv("合同编号", s(k, "contractId"), ""), kv("合同名称", s(k, "contractName"), ""),
                        kv("销售负责人", s(k, "salesPic"), ""), kv("服务状态", s(k, "serviceStatusName"), ""),
                        kv("质保期", s(k, "guaranteePeriodItem"), ""))),
                "customerInfo", arr(Arrays.asList(kv("客户名称", s(c, "name"), ""), kv("客户地址", s(c, "address"), ""),
                        kv("所属行业", s(c, "industryDesc"), ""), kv("联系人", s(k, "customerContact"), ""))),
                "factoryInfo", arr(Arrays.asList(kv("出厂时间", date(l(dev, "factoryTime")), ""),
                        kv("发货时间", date(l(dev, "deliveryTime")), ""), kv("生产厂家", s(k, "oemCompany"), ""))),
                "gatewayInfo", arr(Arrays.asList(kv("网关编号", s(dev, "iotGatewayNumber"), ""),
                        kv("网关状态", st.dictName("onlineStatusTypes", n(dev, "onlineStatus")), ""))),
                "installInfo", arr(Arrays.asList(kv("安装人员", s(dev, "installer"), ""), kv("安装时间", date(l(dev, "installTime")), ""),
                        kv("调试人员", s(dev, "debugger"), ""), kv("调试时间", date(l(dev, "debugTime")), ""),
                        kv("投运时间", date(l(dev, "transportTime")), ""))));
    }

    /** Life steps from the device's dated milestones; null when none has happened yet. */
    private static JsonArray life(Store st, JsonObject dev) {
        String[][] steps = {{"factoryTime", "出厂", "1"}, {"deliveryTime", "发货", "2"}, {"installTime", "安装", "3"},
                {"debugTime", "调试", "4"}, {"transportTime", "投运", "5"}};
        JsonArray a = new JsonArray();
        for (String[] stp : steps) {
            long t = l(dev, stp[0]);
            if (t > 0 && t <= now()) {
                String who = "installTime".equals(stp[0]) ? s(dev, "installer") : "debugTime".equals(stp[0]) ? s(dev, "debugger") : "";
                String rec = s(dev, "factoryNumber") + " " + stp[1] + (who.isEmpty() ? "" : "，操作人：" + who);
                a.add(o("time", t, "content", stp[1], "operationRecord", rec, "deviceLifeVOS",
                        arr(Collections.singletonList(o("deviceStatusDesc", st.dictName("lifeStatusTypes", stp[2]), "operationRecord", rec)))));
            }
        }
        return a.size() == 0 ? null : a;
    }

    /** Health and life figures from the faults/alarms of the 365 days before t. */
    static JsonObject assess(Store st, JsonObject dev, long t) {
        List<JsonObject> fs = where(st.faults, f -> s(dev, "deviceId").equals(s(f, "deviceId"))
                && l(f, "faultAlarmTime") <= t && l(f, "faultAlarmTime") > t - 365 * DAY);
        int nf = where(fs, f -> "1".equals(s(f, "faultAlarmType"))).size();
        int na = fs.size() - nf;
        double hp = Math.max(30, 100 - 8 * nf - 3 * na);
        // Life in hours: served since transport, and what is left of the design life at this health.
        double servedH = Math.max(0, t - l(dev, "transportTime")) / 3600000.0;
        double years = servedH / (365 * 24);
        double served = Math.round(servedH);
        double residue = Math.round(Math.max(0, (d(dev, "designLife", 15) * 365 * 24 - served) * hp / 100));
        double mttr = nf == 0 ? 0 : 2.5;
        // Hours of the window (the 365 days before t, from transport on) in which the device ran, less stops.
        long from = Math.max(l(dev, "transportTime"), t - 365 * DAY);
        long ranUntil = n(dev, "onlineStatus") == 2 && n(dev, "runStatus") == 2 ? t : Math.min(t, l(dev, "stateSince"));
        double spanH = Math.max(0, t - from) / 3600000.0;
        double stopH = nf * mttr + na * 0.5;
        double runH = Math.round(Math.max(0, Math.max(0, ranUntil - from) / 3600000.0 - stopH));
        double mtbf = Math.round(runH / (nf + 1));
        JsonObject k = st.contract(s(dev, "contractId"));
        JsonObject ind = o("id", 1, "createDate", date(t), "createTime", t, "factoryNumber", s(dev, "factoryNumber"),
                "deviceId", s(dev, "deviceId"), "deviceModel", s(dev, "deviceModel"), "companyName", s(st.company(s(k, "companyId")), "name"),
                "correspondingLoadType", s(dev, "correspondingLoad"), "runTime", runH, "stopFaultTime", nf * mttr, "faultNum", nf,
                "stopNoFaultTime", na * 0.5, "noFaultNum", na, "mttr", mttr, "mttf", mtbf - mttr, "mtbf", mtbf,
                "transportTime", Math.round(years * 10) / 10.0, "utilizationRate", spanH == 0 ? 0 : Math.round(runH / spanH * 1000) / 1000.0,
                "failureRate", Math.round(nf * 1e6 / Math.max(1, runH)) / 1e6, "stopRate", Math.round(stopH * 1e6 / Math.max(1, runH)) / 1e6,
                "frequency", nf + na, "po", d(o("v", reading(st, dev, measure(st, dev, "p"), lastReading(dev))), "v", 0),
                "ioa", runH + stopH == 0 ? 0 : Math.round(runH / (runH + stopH) * 1000) / 1000.0, "ua", d(o("v", reading(st, dev, measure(st, dev, "uin"), lastReading(dev))), "v", 0));
        return o("healthPoints", hp, "healthLevel", hp >= 90 ? 5 : hp >= 80 ? 4 : hp >= 70 ? 3 : hp >= 60 ? 2 : 1,
                "serviceLife", served, "residueLife", residue, "indicatorData", ind);
    }

    private static long lastEvent(Store st, JsonObject dev) {
        return st.faults.stream().filter(f -> s(dev, "deviceId").equals(s(f, "deviceId"))).mapToLong(f -> l(f, "faultAlarmTime")).max().orElse(now());
    }

    static JsonObject company(Store st, JsonObject c) {
        JsonObject mgr = st.manager(n(c, "area"));
        String id = s(c, "id");
        return o("id", id, "name", s(c, "name"), "address", s(c, "address"), "area", n(c, "area"),
                "areaName", st.provinceName(n(c, "area")), "industryDesc", s(c, "industryDesc"),
                "deviceNum", where(st.devices, x -> id.equals(s(st.companyOfDevice(x), "id"))).size(),
                "collectStatus", n(c, "collectStatus"), "areaManagerName", s(mgr, "name"), "areaManagerPhone", s(mgr, "phone"));
    }

    static JsonObject contract(Store st, JsonObject k) {
        JsonObject c = st.company(s(k, "companyId"));
        JsonObject mgr = st.manager(n(c, "area"));
        JsonObject v = k.deepCopy();
        v.addProperty("applicationCompany", s(c, "id"));
        v.addProperty("applicationCompanyName", s(c, "name"));
        v.addProperty("provice", n(c, "area"));
        v.addProperty("provinceName", st.provinceName(n(c, "area")));
        v.addProperty("cityName", s(c, "cityName"));
        v.addProperty("afterSaleArea", n(c, "area"));
        v.addProperty("afterSaleAreaName", st.provinceName(n(c, "area")));
        v.addProperty("areaPic", s(mgr, "name"));
        v.addProperty("picPhone", s(mgr, "phone"));
        v.addProperty("deviceNum", where(st.devices, x -> s(k, "id").equals(s(x, "contractId"))).size());
        return v;
    }

    private static JsonObject contractDevice(Store st, JsonObject dev) {
        JsonObject k = st.contract(s(dev, "contractId"));
        JsonObject c = st.company(s(k, "companyId"));
        JsonObject v = dev.deepCopy();
        int fs = faultStatus(st, dev);
        v.addProperty("contractId", s(k, "contractId"));
        v.addProperty("contractName", s(k, "contractName"));
        v.addProperty("applicationCompany", s(c, "id"));
        v.addProperty("applicationCompanyName", s(c, "name"));
        v.addProperty("deviceType", n(dev, "productType"));
        v.addProperty("deviceTypeName", st.dictName("deviceTypes", n(dev, "productType")));
        v.addProperty("deviceStatusName", st.dictName("lifeStatusTypes", n(dev, "deviceStatus")));
        v.addProperty("onlineStatusName", st.dictName("onlineStatusTypes", n(dev, "onlineStatus")));
        v.addProperty("runStatusName", st.dictName("runStatusTypes", n(dev, "runStatus")));
        v.addProperty("faultStatus", fs);
        v.addProperty("faultStatusName", st.dictName("faultStatusTypes", fs));
        v.addProperty("province", n(c, "area"));
        v.addProperty("provinceName", st.provinceName(n(c, "area")));
        v.addProperty("afterSaleArea", n(c, "area"));
        v.addProperty("afterSaleAreaName", st.provinceName(n(c, "area")));
        return v;
    }

    private static int mergeStatus(Store st, JsonObject dev) {
        int fs = faultStatus(st, dev);
        boolean run = running(dev, now());
        return n(dev, "onlineStatus") != 2 ? 4 : fs == 3 ? 2 : fs == 2 ? (run ? 5 : 3) : run ? 1 : 0;
    }

    private static JsonObject mapItem(Store st, JsonObject dev) {
        JsonObject c = st.companyOfDevice(dev);
        int fs = faultStatus(st, dev);
        int gw = dev.has("gatewayStatus") ? n(dev, "gatewayStatus") : n(dev, "onlineStatus");
        return o("deviceId", s(dev, "deviceId"), "factoryNumber", s(dev, "factoryNumber"), "companyId", s(c, "id"),
                "companyName", s(c, "name"), "address", s(dev, "address"), "longitude", s(dev, "longitude"), "latitude", s(dev, "latitude"),
                "mergeStatus", mergeStatus(st, dev), "province", n(c, "area"),
                "onlineStatus", n(dev, "onlineStatus"), "onlineStatusName", st.dictName("onlineStatusTypes", n(dev, "onlineStatus")),
                "runStatus", n(dev, "runStatus"), "runStatusName", st.dictName("runStatusTypes", n(dev, "runStatus")),
                "faultStatus", fs, "faultStatusName", st.dictName("faultStatusTypes", fs),
                "gatewayStatus", gw, "gatewayStatusName", st.dictName("onlineStatusTypes", gw));
    }

    /** Devices by the list filters; other=true keeps product types other than 1, null keeps all. */
    private static List<JsonObject> filter(Store st, Req q, Boolean other) {
        return where(st.devices, x -> {
            JsonObject k = st.contract(s(x, "contractId"));
            JsonObject c = st.company(s(k, "companyId"));
            int pt = n(x, "productType");
            return (q.p("productType") != null ? q.i("productType", 0) == pt : other == null || other == (pt != 1))
                    && (q.p("runStatus") == null || q.i("runStatus", 0) == n(x, "runStatus"))
                    && (q.p("faultStatus") == null || q.i("faultStatus", 0) == faultStatus(st, x))
                    && (q.p("online") == null || q.i("online", 0) == n(x, "onlineStatus"))
                    && (q.p("province") == null || q.i("province", 0) == n(c, "area"))
                    && (q.p("deviceStatus") == null || q.i("deviceStatus", 0) == n(x, "deviceStatus"))
                    && matches(q.p("search"), s(c, "name"), s(x, "factoryNumber"), s(x, "deviceModel"), s(k, "contractId"), s(k, "contractName"));
        });
    }

    /** Collected devices, and all devices of collected companies, of collectType (a product type). */
    private static List<JsonObject> collected(Store st, Req q, boolean other) {
        return where(st.devices, x -> {
            JsonObject k = st.contract(s(x, "contractId"));
            JsonObject c = st.company(s(k, "companyId"));
            int pt = n(x, "productType");
            return (n(x, "collectStatus") == 1 || n(c, "collectStatus") == 1)
                    && (q.i("collectType", 0) > 0 ? q.i("collectType", 0) == pt : other == (pt != 1))
                    && matches(q.p("search"), s(c, "name"), s(x, "factoryNumber"), s(x, "deviceModel"), s(k, "contractId"));
        });
    }

    private static JsonObject counts(Store st, Req q, List<JsonObject> devs) {
        String prov = q.p("province") == null ? "全国" : st.provinceName(q.i("province", 0));
        return o("provinceName", prov,
                "totalDeviceNum", devs.size(),
                "onlineDeviceNum", where(devs, x -> n(x, "onlineStatus") == 2).size(),
                "offlineDeviceNum", where(devs, x -> n(x, "onlineStatus") != 2).size(),
                "faultDeviceNum", where(devs, x -> faultStatus(st, x) == 3).size(),
                "alarmDeviceNum", where(devs, x -> faultStatus(st, x) == 2).size());
    }

    /** Company groups (with contract groups for other products), paged by company. */
    private static JsonObject grouped(Store st, Req q, List<JsonObject> devs, boolean other) {
        Map<String, List<JsonObject>> byCompany = new LinkedHashMap<>();
        for (JsonObject c : st.companies) {
            List<JsonObject> mine = where(devs, x -> s(c, "id").equals(s(st.companyOfDevice(x), "id")));
            if (!mine.isEmpty()) {
                byCompany.put(s(c, "id"), mine);
            }
        }
        List<JsonElement> groups = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byCompany.entrySet()) {
            JsonObject g = o("companyId", e.getKey(), "companyName", s(st.company(e.getKey()), "name"), "totalDeviceNum", e.getValue().size());
            if (other) {
                JsonArray ks = new JsonArray();
                for (JsonObject k : st.contracts) {
                    List<JsonObject> kd = where(e.getValue(), x -> s(k, "id").equals(s(x, "contractId")));
                    if (!kd.isEmpty()) {
                        ks.add(o("contractId", s(k, "id"), "contractSn", s(k, "contractId"),
                                "deviceList", arr(kd.stream().map(x -> devicesItem(st, x)).collect(Collectors.toList()))));
                    }
                }
                g.add("contractList", ks);
            } else {
                g.add("deviceList", arr(e.getValue().stream().map(x -> devicesItem(st, x)).collect(Collectors.toList())));
            }
            groups.add(g);
        }
        JsonObject r = counts(st, q, devs);
        r.addProperty("companyName", byCompany.size() == 1 ? s(st.company(byCompany.keySet().iterator().next()), "name") : "");
        r.add("pageResult", page(groups, q));
        return r;
    }
}
