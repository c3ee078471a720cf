/*
 * Registers fault and alarm routes on a StubServer over the Store's fault records, where
 * faultAlarmType "1" marks a fault and "2" an alarm. item joins a record with its device,
 * contract, company and that company's area manager. bean sorts records newest first, turns them
 * into items and pages them, and sets faultNum by counting status 2 across the whole unpaged list.
 * updateStatus changes only a record in status 2: it moves it to the requested status (6 by
 * default) when the dictionary names that status, and stamps operationTime. getFASupplementByIds
 * strips a trailing _1 or _2 from each key and skips keys with no record. section reads the
 * device's values at the fault time through DeviceApi. The analysis route groups one device's
 * records by code and rounds most figures to two places; for example, 1 of 3 records gives
 * frequencyOfOccurrence 0.3333.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.StubServer.ApiError;
import server.StubServer.Req;

import static server.Store.DAY;
import static server.Store.arr;
import static server.Store.find;
import static server.Store.inRange;
import static server.Store.l;
import static server.Store.matches;
import static server.Store.n;
import static server.Store.newest;
import static server.Store.o;
import static server.Store.s;
import static server.Store.where;

/**
 * Stand-in server endpoints (see StubServer) for fault and alarm records: lists, details,
 * solutions, statistics, sections at the fault time, and the dismiss ("不予处理") status change.
 */
class AlarmApi {

    static void register(StubServer r, Store st) {
        r.get("alarm/v1/faultAlarmOverview/getFaultOrAlarmInLastFewDays", q -> {
            long since = DeviceApi.now() - n(st.seed.getAsJsonObject("history"), "lastDays") * DAY;
            return bean(st, q, where(ofType(st, q.p("type")), f -> l(f, "faultAlarmTime") >= since));
        });
        r.get("alarm/v1/faultAlarmOverview/getFaultOrAlarmList", q -> bean(st, q, where(ofType(st, q.p("type")), f -> {
            JsonObject i = item(st, f);
            return inRange(q, l(f, "faultAlarmTime"), "startTime", "endTime") && matches(q.p("searchKey"), s(i, "faultAlarmId"),
                    s(i, "faultAlarmDesc"), s(i, "customerName"), s(i, "factoryNumber"), s(i, "contractSn"));
        })));
        r.get("alarm/v1/fault/getFaultRecordList", q -> records(st, q, "1"));
        r.get("alarm/v1/alarm/getAlarmRecordList", q -> records(st, q, "2"));
        r.get("alarm/v1/fault/getFaultAlarmDetailByIds", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : q.need("faultAlarmIds").split(",")) {
                out.add(item(st, find(st.faults, "faultAlarmId", id.trim(), "故障告警")));
            }
            return arr(out);
        });
        r.get("alarm/v1/fault/getFASupplementByIds", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (String key : q.need("keys").split(",")) {
                JsonObject f = Store.findOrNull(st.faults, "faultAlarmId", key.trim().replaceAll("_[12]$", ""));
                if (f != null) {
                    out.add(item(st, f));
                }
            }
            return arr(out);
        });
        r.get("alarm/v1/deviceDetail/getFaultAlarmSolution", q -> {
            JsonObject c = code(st, find(st.faults, "faultAlarmId", q.need("faultAlarmId"), "故障告警"));
            return o("probableCause", s(c, "probableCause"), "solution", s(c, "solution"));
        });
        r.get("alarm/v1/deviceDetail/getFaultAlarmDeviceAnalysisList", q -> {
            JsonObject dev = DeviceApi.dev(st, q);
            String type = q.p("faultAlarmType");
            Map<String, List<JsonObject>> byCode = new LinkedHashMap<>();
            for (JsonObject f : st.faults) {
                if (s(dev, "deviceId").equals(s(f, "deviceId")) && (type == null || type.equals(s(f, "faultAlarmType")))) {
                    byCode.computeIfAbsent(s(f, "code"), k -> new ArrayList<>()).add(f);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            int ofDev = byCode.values().stream().mapToInt(List::size).sum();
            int sameType = where(st.devices, x -> n(x, "productType") == n(dev, "productType")).size();
            for (Map.Entry<String, List<JsonObject>> e : byCode.entrySet()) {
                List<JsonObject> all = where(st.faults, f -> e.getKey().equals(s(f, "code")));
                long devs = all.stream().map(f -> s(f, "deviceId")).distinct().count();
                double years = Math.max(0.1, (DeviceApi.now() - l(dev, "transportTime")) / (365.0 * DAY));
                int num = e.getValue().size();
                out.add(o("faultAlarmCode", e.getKey() + " " + s(code(st, e.getValue().get(0)), "desc"),
                        "faultAlarmType", "1".equals(s(e.getValue().get(0), "faultAlarmType")) ? "故障" : "告警",
                        "faultAlarmNum", num, "faultAlarmNumRepeat", all.size(), "frequencyOfOccurrence", Math.round(10000.0 * num / ofDev) / 10000.0,
                        "totalDeviceNum", devs, "totalDeviceYearNum", round(sameType * years), "avgOneYearTimes", round(all.size() / years / Math.max(1, devs)),
                        "probabilityOfOccurrence", round(100.0 * devs / Math.max(1, sameType)), "avgRunYear", round(years),
                        "avgRunTime", round(years * 365 * 24 * 0.85 / num), "avgLastRunTime",
                        round((DeviceApi.now() - e.getValue().stream().mapToLong(f -> l(f, "faultAlarmTime")).max().orElse(0)) / 3600000.0)));
            }
            return Store.page(out, q);
        });
        r.get("alarm/v1/fault/getSectionForAppByFaultId", q -> section(st, find(st.faults, "faultAlarmId", q.need("faultId"), "故障")));
        r.get("alarm/v1/alarm/getSectionForAppByAlarmId", q -> section(st, find(st.faults, "faultAlarmId", q.need("alarmId"), "告警")));
        r.put("alarm/v1/fault/updateFaultStatus", q -> updateStatus(st, q, q.need("faultId")));
        r.put("alarm/v1/alarm/updateAlarmStatus", q -> updateStatus(st, q, q.need("alarmId")));
        r.get("alarm/v1/dictionary/getHisFaultAlarmDataTypes", q -> {
            JsonObject f = find(st.faults, "faultAlarmId", q.need("faId"), "故障告警");
            return DeviceApi.hisTypes(st, find(st.devices, "deviceId", s(f, "deviceId"), "设备"), false);
        });
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static List<JsonObject> ofType(Store st, String type) {
        return where(st.faults, f -> type == null || type.equals(s(f, "faultAlarmType")));
    }

    static JsonObject code(Store st, JsonObject f) {
        JsonObject c = Store.findOrNull(st.faultCodes, "code", s(f, "code"));
        return c == null ? new JsonObject() : c;
    }

    /** The FaultAlarmItem view of a record, joined with its device, contract, company and manager. */
    static JsonObject item(Store st, JsonObject f) {
        JsonObject dev = Store.findOrNull(st.devices, "deviceId", s(f, "deviceId"));
        JsonObject k = st.contract(s(dev, "contractId"));
        JsonObject c = st.company(s(k, "companyId"));
        JsonObject mgr = st.manager(n(c, "area"));
        int status = n(f, "faultAlarmStatus");
        boolean fault = "1".equals(s(f, "faultAlarmType"));
        return o("faultAlarmId", s(f, "faultAlarmId"), "faultAlarmTime", l(f, "faultAlarmTime"),
                "deviceFactoryNumber", s(dev, "factoryNumber"), "deviceId", s(dev, "deviceId"), "faultAlarmType", fault ? "1" : "2",
                "clientName", s(c, "name"), "contractSn", s(k, "contractId"), "contractId", s(k, "id"), "deviceModel", s(dev, "deviceModel"),
                "operationTime", l(f, "operationTime"), "areaManager", s(mgr, "id"), "areaManagerName", s(mgr, "name"),
                "phoneNumber", s(mgr, "phone"), "areaCode", n(c, "area"), "areaName", st.provinceName(n(c, "area")),
                "faultAlarmStatus", status, "faultAlarmStatusName", st.dictName("faultAlarmStatus", status), "titleType", 0,
                "faultAlarmDesc", s(code(st, f), "desc"), "faultAlarmTypeName", fault ? "故障" : "告警",
                "factoryNumber", s(dev, "factoryNumber"), "fdeviceId", s(dev, "deviceId"), "customerName", s(c, "name"),
                "collected", "true".equals(s(f, "collected")));
    }

    /** FaultAlarmBean: faultNum counts the pending (status 2) ones. */
    private static JsonObject bean(Store st, Req q, List<JsonObject> list) {
        List<JsonObject> items = newest(list, "faultAlarmTime").stream().map(f -> item(st, f)).collect(Collectors.toList());
        JsonObject p = Store.page(items, q);
        p.addProperty("faultNum", where(list, f -> n(f, "faultAlarmStatus") == 2).size());
        return p;
    }

    private static JsonObject records(Store st, Req q, String type) {
        return bean(st, q, where(ofType(st, type), f -> (q.p("deviceId") == null || q.p("deviceId").equals(s(f, "deviceId")))
                && inRange(q, l(f, "faultAlarmTime"), "startTime", "endTime")
                && matches(q.p("clientName"), s(item(st, f), "clientName"))));
    }

    private static Object updateStatus(Store st, Req q, String id) {
        JsonObject f = find(st.faults, "faultAlarmId", id, "故障告警");
        int to = q.i("status", 6);
        if (st.dictName("faultAlarmStatus", to).isEmpty()) {
            throw new ApiError(400, "状态值不正确");
        }
        if (n(f, "faultAlarmStatus") != 2) {
            throw new ApiError(400, "当前状态不可操作");
        }
        f.addProperty("faultAlarmStatus", to);
        f.addProperty("operationTime", DeviceApi.now());
        return true;
    }

    private static JsonObject sectionItem(Store st, JsonObject dev, JsonObject m, long t, long[] ft) {
        String v = DeviceApi.fmt(m, DeviceApi.value(st, dev, m, t, ft));
        return o("desc", s(m, "name"), "fullPid", DeviceApi.pid(dev, m), "value", v, "unit", s(m, "unit"), "name", s(m, "name"));
    }

    /** Readings of the device at the fault time, grouped; phase groups per unit (A/B/C). */
    private static JsonObject section(Store st, JsonObject f) {
        JsonObject dev = find(st.devices, "deviceId", s(f, "deviceId"), "设备");
        long t = l(f, "faultAlarmTime");
        long[] ft = DeviceApi.faultTimes(st, dev);
        JsonArray groups = new JsonArray();
        for (JsonElement ge : DeviceApi.hisTypes(st, dev, false)) {
            JsonObject g = ge.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonObject m : DeviceApi.measures(st, dev)) {
                if (s(g, "code").equals(s(m, "group"))) {
                    items.add(sectionItem(st, dev, m, t, ft));
                }
            }
            groups.add(o("name", s(g, "name"), "items", items));
        }
        JsonArray phases = new JsonArray();
        for (String[] kd : new String[][]{{"volt", "单元直流电压"}, {"temp", "单元温度"}}) {
            JsonArray rows = new JsonArray();
            for (int u = 1; u <= n(dev, "units"); u++) {
                JsonObject row = new JsonObject();
                for (String ph : new String[]{"a", "b", "c"}) {
                    row.add(ph, sectionItem(st, dev, DeviceApi.unitMeasure(kd[0] + u + ph.toUpperCase()), t, new long[0]));
                }
                rows.add(row);
            }
            phases.add(o("name", kd[1], "items", rows));
        }
        return o("itemGroups", groups, "phaseGroups", phases);
    }
}
