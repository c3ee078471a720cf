/*
 * Maps work-order and area-report paths on StubServer to handlers that read and change the
 * in-memory lists held by Store. The list endpoints filter records with where, sort them with
 * newest and pass them to page, then turn each record into a response through order, log or
 * report. Each state-changing handler first checks the current workStatus with state before it
 * writes anything. Creating an order from a report needs that report to be at status 0, and it
 * sets the report to status 1 with the new workId. Closing a report also needs status 0, and it
 * sets status 9.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import server.StubServer.ApiError;
import server.StubServer.Req;

import static server.Store.DAY;
import static server.Store.arr;
import static server.Store.find;
import static server.Store.findOrNull;
import static server.Store.inRange;
import static server.Store.l;
import static server.Store.matches;
import static server.Store.n;
import static server.Store.newest;
import static server.Store.o;
import static server.Store.objs;
import static server.Store.page;
import static server.Store.s;
import static server.Store.strs;
import static server.Store.where;

/**
 * Stand-in server endpoints (see StubServer) for work orders and area reports. Work order states:
 * 0 unassigned, 1 to dispatch, 2 dispatched, 3 executing, 4 finished, 5 examined, 6 done (visited),
 * 7 cancelled. Every operation checks the state, moves it and appends to the order's log.
 */
class WorkApi {

    static void register(StubServer r, Store st) {
        r.get("worklist/v1/workList/getWorkCardList", q -> page(newest(where(st.orders, w -> {
            JsonObject v = order(st, w);
            return (q.p("workStatus") == null || q.i("workStatus", 0) == n(w, "workStatus"))
                    && matches(q.p("searchKey"), s(v, "orderId"), s(v, "title"), s(v, "companyName"), s(v, "contractId"),
                    s(v, "contractName"), s(v, "workDesc"));
        }), "createTime").stream().map(w -> order(st, w)).collect(Collectors.toList()), q));
        r.get("worklist/v1/workList/getWorkList", q -> {
            String dev = q.need("deviceId");
            return page(newest(where(st.orders, w -> strs(w, "deviceIds").contains(dev)), "createTime")
                    .stream().map(w -> order(st, w)).collect(Collectors.toList()), q);
        });
        r.get("worklist/v1/workList/getWorkOrder", q -> order(st, work(st, q)));
        r.get("worklist/v1/workList/getWorkLog", q -> {
            String id = s(work(st, q), "workId");
            return arr(newest(where(st.logs, g -> id.equals(s(g, "workId"))), "time").stream().map(g -> log(st, g)).collect(Collectors.toList()));
        });
        r.get("worklist/v1/workList/getVisitOrderByWorkId", q -> {
            String id = s(work(st, q), "workId");
            List<JsonObject> v = newest(where(st.logs, g -> id.equals(s(g, "workId")) && "visit".equals(s(g, "kind"))), "time");
            if (v.isEmpty()) {
                return null;
            }
            JsonObject g = log(st, v.get(0));
            g.remove("attrsMap");
            g.remove("orderId");
            return g;
        });
        r.get("worklist/v1/workList/getWorkStatusDistributed", q -> {
            JsonArray a = new JsonArray();
            for (int i = 0; i <= 7; i++) {
                final int status = i;
                a.add(o("workStatus", i, "name", st.dictName("workStatus", i), "amount", where(st.orders, w -> n(w, "workStatus") == status).size()));
            }
            return a;
        });
        r.get("worklist/v1/workList/getMyWorkSchecule", q -> {
            long day = DeviceApi.dayStart(q.l("selectedDate", DeviceApi.now()));
            return page(plan(st, q, day, day + DAY - 1), q);
        });
        r.get("worklist/v1/workList/getMyWorkScheduleList", q -> arr(plan(st, q, q.l("startDate", 0), q.l("endDate", Long.MAX_VALUE))));
        r.get("worklist/v1/workList/getMyWorkLog", q -> page(newest(where(st.logs, g -> q.userId.equals(s(g, "operatorId"))), "time")
                .stream().map(g -> log(st, g)).collect(Collectors.toList()), q));

        r.post("worklist/v1/workList/back", q -> {
            JsonObject w = work(st, q);
            int from = state(w, "当前工单状态不可回退", 1, 2);
            w.addProperty("workStatus", from - 1);
            if (from == 2) {
                w.add("staff", new JsonArray());
                w.addProperty("dispatchTime", 0);
            }
            addLog(st, w, q, "回退工单", "从“" + st.dictName("workStatus", from) + "”回退到“" + st.dictName("workStatus", from - 1) + "”", null);
            return true;
        });
        r.put("worklist/v1/workList/dispatchOrder", q -> {
            JsonObject w = work(st, q);
            state(w, "当前工单状态不可派单", 1);
            List<JsonObject> staffIn = q.json == null ? new ArrayList<>() : objs(q.json, "staffVOS");
            if (staffIn.isEmpty()) {
                throw new ApiError(400, "请选择运维人员");
            }
            JsonArray staff = new JsonArray();
            List<String> names = new ArrayList<>();
            boolean lead = staffIn.stream().anyMatch(x -> n(x, "orderLead") == 1);
            for (JsonObject x : staffIn) {
                JsonObject u = find(st.users, "id", s(x, "staffId"), "运维人员");
                staff.add(o("staffId", s(u, "id"), "orderLead", lead ? n(x, "orderLead") : staff.size() == 0 ? 1 : 0));
                names.add(s(u, "name"));
            }
            w.add("staff", staff);
            w.addProperty("dispatchTime", DeviceApi.now());
            w.addProperty("expectedCompleteTime", q.l("expCompleteTime", 0));
            setIfGiven(w, q, "customer", "customer");
            setIfGiven(w, q, "customerPhone", "customerPhone");
            w.addProperty("workStatus", 2);
            addLog(st, w, q, "派单", "派单给" + String.join("、", names) + (q.p("desc") == null ? "" : "；" + q.p("desc")), null);
            return true;
        });
        r.put("worklist/v1/workList/executeOrder", q -> {
            JsonObject w = work(st, q);
            state(w, "当前工单状态不可执行", 2);
            setIfGiven(w, q, "customer", "customer");
            setIfGiven(w, q, "customerPhone", "customerPhone");
            w.addProperty("workStatus", 3);
            relations(st, w, 4);
            addLog(st, w, q, "执行工单", (q.i("executeType", 1) == 2 ? "线上执行" : "线下执行") + remark(q.p("remark")), null);
            return true;
        });
        r.put("worklist/v1/workList/cancelOrder", q -> {
            JsonObject w = work(st, q);
            state(w, "当前工单状态不可取消", 0, 1, 2, 3);
            w.addProperty("workStatus", 7);
            addLog(st, w, q, "取消工单", "", null);
            return true;
        });
        r.put("worklist/v1/workList/completedOrder", q -> {
            JsonObject w = work(st, q);
            state(w, "当前工单状态不可完成", 3);
            w.addProperty("workStatus", 4);
            addLog(st, w, q, "完成工单", txt(q.p("desc")) + place(q), q.p("imgs"));
            return true;
        });
        r.put("worklist/v1/workList/finishService", q -> {
            JsonObject w = work(st, q);
            state(w, "当前工单状态不可完成服务", 3);
            w.addProperty("workStatus", 4);
            addLog(st, w, q, "完成服务", (q.i("problem", 0) == 1 ? "问题未解决" : "问题已解决") + remark(q.p("desc")) + place(q), q.p("imgs"));
            return true;
        });
        r.put("worklist/v1/workList/examineOrder", q -> {
            JsonObject w = work(st, q);
            state(w, "当前工单状态不可审核", 4);
            boolean pass = q.i("pass", 0) == 1;
            w.addProperty("workStatus", pass ? 5 : 3);
            if (pass) {
                relations(st, w, 5);
            }
            addLog(st, w, q, pass ? "审核通过" : "审核不通过", txt(q.p("desc")), null);
            return true;
        });
        r.put("worklist/v1/workList/visitOrder", q -> {
            JsonObject w = work(st, q);
            state(w, "当前工单状态不可回访", 5);
            w.addProperty("workStatus", 6);
            if (q.i("visit", 1) == 0) {
                addLog(st, w, q, "未回访", txt(q.p("desc")), null);
                return true;
            }
            String sat = q.p("satisfaction");
            String satName = sat == null ? "" : st.dictName("satisfactionTypes", sat);
            JsonObject g = addLog(st, w, q, "回访", (satName.isEmpty() ? "" : "满意度：" + satName) + remark(q.p("desc")), null);
            g.addProperty("kind", "visit");
            g.addProperty("time", q.l("visitTime", DeviceApi.now()));
            return true;
        });
        r.post("worklist/v1/workList/addWorkOrder", q -> order(st, create(st, q)));
        r.get("worklist/v1/dataDic/getWorkType", q -> st.dicts.get("workTypes"));
        r.get("worklist/v1/dataDic/workServiceTypes", q -> st.dicts.get("serviceTypes"));
        r.get("worklist/v1/dataDic/satisfactionTypes", q -> st.dicts.get("satisfactionTypes"));

        r.get("worklist/v1/reportworks", q -> page(newest(where(st.reports, x -> inRange(q, l(x, "time"), "from", "to")), "time")
                .stream().map(x -> report(st, x)).collect(Collectors.toList()), q));
        r.post("worklist/v1/reportworks", q -> report(st, createReport(st, q)));
        r.get("worklist/v1/reportworks/*", q -> report(st, find(st.reports, "id", q.seg.get(0), "区域上报")));
        r.route("PATCH", "worklist/v1/reportworks/*/close", false, q -> {
            JsonObject x = find(st.reports, "id", q.seg.get(0), "区域上报");
            if (n(x, "status") != 0) {
                throw new ApiError(400, "该上报已处理，不能关闭");
            }
            x.addProperty("status", 9);
            x.addProperty("processRemark", q.need("remark"));
            x.addProperty("processTime", DeviceApi.now());
            x.addProperty("processUserId", q.userId);
            x.addProperty("modifiedAt", DeviceApi.now());
            return true;
        });
        r.get("worklist/v1/reportworks/get/remind-info", q -> {
            String id = q.need("businessId");
            String type = q.need("businessType");
            int open = where(st.reports, x -> n(x, "status") == 0 && id.equals(s(x, "businessId")) && type.equals(s(x, "businessType"))).size();
            int orders = where(st.orders, w -> n(w, "workStatus") < 6 && ("1".equals(type) ? strs(w, "deviceIds").contains(id)
                    : objs(w, "workRelationVOS").stream().anyMatch(v -> id.equals(s(v, "relationId"))))).size();
            String what = "1".equals(type) ? "该设备" : "2".equals(type) ? "该故障" : "该告警";
            return open + orders == 0 ? "" : what + "已有" + (open > 0 ? open + "条未处理的区域上报" : "") + (open > 0 && orders > 0 ? "，" : "")
                    + (orders > 0 ? orders + "个未完成的工单" : "") + "，请确认是否重复上报";
        });
    }

    // ---- work orders ----

    private static JsonObject work(Store st, Req q) {
        return find(st.orders, "workId", q.need("workId"), "工单");
    }

    /** The current state when it is one of allowed, else a refusal. */
    private static int state(JsonObject w, String refusal, int... allowed) {
        int cur = n(w, "workStatus");
        for (int a : allowed) {
            if (a == cur) {
                return cur;
            }
        }
        throw new ApiError(400, refusal);
    }

    private static void setIfGiven(JsonObject w, Req q, String param, String field) {
        if (q.p(param) != null) {
            w.addProperty(field, q.p(param));
        }
    }

    private static String txt(String s) {
        return s == null ? "" : s;
    }

    private static String remark(String s) {
        return s == null ? "" : "；" + s;
    }

    private static String place(Req q) {
        return q.p("addr") == null ? "" : "；地点：" + q.p("addr");
    }

    /** Moves the order's related faults/alarms that are still in progress to status. */
    private static void relations(Store st, JsonObject w, int status) {
        for (JsonObject v : objs(w, "workRelationVOS")) {
            JsonObject f = findOrNull(st.faults, "faultAlarmId", s(v, "relationId"));
            if (f != null && n(f, "faultAlarmStatus") >= 2 && n(f, "faultAlarmStatus") < status) {
                f.addProperty("faultAlarmStatus", status);
                f.addProperty("operationTime", DeviceApi.now());
            }
        }
    }

    private static JsonObject addLog(Store st, JsonObject w, Req q, String operate, String remark, String imgs) {
        JsonObject g = o("id", st.nextId(), "workId", s(w, "workId"), "time", DeviceApi.now(), "operatorId", q.userId,
                "operate", operate, "remark", remark, "process", n(w, "workStatus"), "imgs", imgs);
        st.logs.add(g);
        return g;
    }

    private static JsonObject log(Store st, JsonObject g) {
        JsonObject w = findOrNull(st.orders, "workId", s(g, "workId"));
        return o("orderId", s(w, "orderId"), "workId", s(g, "workId"), "time", l(g, "time"), "operatorId", s(g, "operatorId"),
                "operatorName", st.userName(s(g, "operatorId")), "operate", s(g, "operate"), "remark", s(g, "remark"),
                "process", n(g, "process"), "attrsMap", o("imgs", s(g, "imgs")));
    }

    private static JsonObject staffView(Store st, JsonObject x, String workId) {
        JsonObject u = st.user(s(x, "staffId"));
        return o("orderLead", n(x, "orderLead"), "staffId", s(u, "id"), "staffName", s(u, "name"), "staffPhone", s(u, "phone"), "workId", workId);
    }

    /** The Order view: the record joined with contract, company, manager, staff and devices. */
    static JsonObject order(Store st, JsonObject w) {
        JsonObject k = st.contract(s(w, "contractMainId"));
        JsonObject c = st.company(s(k, "companyId"));
        JsonObject mgr = st.user(s(w, "areaManagerId"));
        String id = s(w, "workId");
        List<JsonObject> staff = objs(w, "staff").stream().map(x -> staffView(st, x, id)).collect(Collectors.toList());
        JsonObject main = staff.stream().filter(x -> n(x, "orderLead") == 1).findFirst().orElse(null);
        List<JsonObject> devs = new ArrayList<>();
        for (String d : strs(w, "deviceIds")) {
            JsonObject dev = findOrNull(st.devices, "deviceId", d);
            if (dev != null) {
                devs.add(DeviceApi.devicesItem(st, dev));
            }
        }
        return o("workId", id, "orderId", s(w, "orderId"), "workStatus", n(w, "workStatus"),
                "workStatusName", st.dictName("workStatus", n(w, "workStatus")), "title", s(w, "title"),
                "area", n(c, "area"), "areaName", st.provinceName(n(c, "area")), "areaManagerId", s(mgr, "id"),
                "areaManagerName", s(mgr, "name"), "areaManagerPhone", s(mgr, "phone"), "companyName", s(c, "name"),
                "contractId", s(k, "contractId"), "contractMainId", s(k, "id"), "contractName", s(k, "contractName"),
                "productType", n(w, "productType"), "createTime", l(w, "createTime"), "dispatchTime", l(w, "dispatchTime"),
                "expectedCompleteTime", l(w, "expectedCompleteTime"), "customer", s(w, "customer"), "customerPhone", s(w, "customerPhone"),
                "workDesc", s(w, "workDesc"), "workType", s(w, "workType"), "workTypeDesc", st.dictName("workTypes", s(w, "workType")),
                "serviceType", s(w, "serviceType"), "serviceTypeDesc", st.dictName("serviceTypes", s(w, "serviceType")),
                "priorityLevel", n(w, "priorityLevel"), "priorityLevelDesc", st.dictName("priorityLevels", n(w, "priorityLevel")),
                "photoUrls", w.has("photoUrls") ? w.get("photoUrls") : new JsonArray(), "mainStaff", main, "workStaffVOS", arr(staff),
                "workRelationVOS", w.has("workRelationVOS") ? w.get("workRelationVOS") : new JsonArray(), "deviceIds", arr(devs),
                "reportworkId", s(w, "reportworkId"));
    }

    /** The current user's orders (as staff) whose plan day lies in from..to. */
    private static List<JsonObject> plan(Store st, Req q, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : newest(st.orders, "createTime")) {
            long view = l(w, "expectedCompleteTime") > 0 ? l(w, "expectedCompleteTime") : l(w, "dispatchTime");
            boolean mine = objs(w, "staff").stream().anyMatch(x -> q.userId.equals(s(x, "staffId")));
            if (mine && view >= from && view <= to) {
                JsonObject v = order(st, w);
                out.add(o("workId", s(w, "workId"), "orderId", s(w, "orderId"), "companyName", v.get("companyName"),
                        "contractId", v.get("contractId"), "createTime", l(w, "createTime"), "viewTime", view,
                        "workTypeDesc", v.get("workTypeDesc")));
            }
        }
        return out;
    }

    private static JsonObject create(Store st, Req q) {
        JsonObject in = q.json == null ? new JsonObject() : q.json;
        String title = s(in, "title");
        if (title.isEmpty()) {
            throw new ApiError(400, "请填写工单标题");
        }
        JsonObject k = find(st.contracts, "id", s(in, "contractMainId"), "合同");
        String mgr = s(in, "areaManagerId");
        if (mgr.isEmpty()) {
            mgr = s(st.manager(n(st.company(s(k, "companyId")), "area")), "id");
        } else {
            find(st.users, "id", mgr, "区域经理");
        }
        JsonArray devs = new JsonArray();
        for (JsonObject d : objs(in, "deviceIds")) {
            devs.add(s(find(st.devices, "deviceId", s(d, "deviceId"), "设备"), "deviceId"));
        }
        JsonArray rel = new JsonArray();
        for (JsonObject v : objs(in, "workRelationVOS")) {
            find(st.faults, "faultAlarmId", s(v, "relationId"), "故障告警");
            rel.add(o("relationId", s(v, "relationId"), "relationType", n(v, "relationType")));
        }
        JsonObject rep = null;
        if (!s(in, "reportworkId").isEmpty()) {
            rep = find(st.reports, "id", s(in, "reportworkId"), "区域上报");
            if (n(rep, "status") != 0) {
                throw new ApiError(400, "该上报已处理，不能重复转工单");
            }
        }
        long now = DeviceApi.now();
        String id = st.nextId();
        JsonObject w = o("workId", id, "orderId", "GD" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + id,
                "workStatus", 1, "title", title, "contractMainId", s(k, "id"), "productType", n(in, "productType"),
                "workType", s(in, "workType"), "serviceType", s(in, "serviceType"), "priorityLevel", n(in, "priorityLevel"),
                "areaManagerId", mgr, "createTime", now, "dispatchTime", 0, "expectedCompleteTime", 0,
                "customer", s(in, "customer"), "customerPhone", s(in, "customerPhone"), "workDesc", s(in, "workDesc"),
                "photoUrls", in.has("photoUrls") && in.get("photoUrls").isJsonArray() ? in.get("photoUrls") : new JsonArray(),
                "staff", new JsonArray(), "deviceIds", devs, "workRelationVOS", rel, "reportworkId", s(in, "reportworkId"),
                "creatorId", q.userId);
        st.orders.add(w);
        relations(st, w, 3);
        addLog(st, w, q, "创建工单", title, null);
        if (rep != null) {
            rep.addProperty("status", 1);
            rep.addProperty("workId", id);
            rep.addProperty("processTime", now);
            rep.addProperty("processRemark", "已转工单" + s(w, "orderId"));
            rep.addProperty("processUserId", q.userId);
            rep.addProperty("modifiedAt", now);
        }
        return w;
    }

    // ---- area reports ----

    private static JsonObject createReport(Store st, Req q) {
        JsonObject in = q.json == null ? new JsonObject() : q.json;
        String title = s(in, "title");
        if (title.isEmpty()) {
            throw new ApiError(400, "请填写上报标题");
        }
        JsonObject k = find(st.contracts, "id", s(in, "contractMainId"), "合同");
        int type = n(in, "businessType");
        String bid = s(in, "businessId");
        if (type == 1) {
            find(st.devices, "deviceId", bid, "设备");
        } else if (type == 2 || type == 3) {
            find(st.faults, "faultAlarmId", bid, type == 2 ? "故障" : "告警");
        }
        long now = DeviceApi.now();
        JsonObject x = o("id", Long.parseLong(st.nextId()), "title", title, "status", 0, "businessType", type == 0 ? null : type,
                "businessId", bid.isEmpty() ? null : bid, "contractMainId", s(k, "id"), "productType", n(in, "productType"),
                "workType", s(in, "workType"), "priorityLevel", n(in, "priorityLevel"), "workDesc", s(in, "workDesc"),
                "photoUrls", in.has("photoUrls") && in.get("photoUrls").isJsonArray() ? in.get("photoUrls") : new JsonArray(),
                "reportUserId", q.userId, "time", now, "modifiedAt", now);
        st.reports.add(x);
        return x;
    }

    /** The AreaReportItem view; photos comma-joined, processTime as ms text. */
    private static JsonObject report(Store st, JsonObject x) {
        JsonObject k = st.contract(s(x, "contractMainId"));
        int type = n(x, "businessType");
        String bid = s(x, "businessId");
        JsonObject fault = type == 2 || type == 3 ? findOrNull(st.faults, "faultAlarmId", bid) : null;
        JsonObject dev = findOrNull(st.devices, "deviceId", fault != null ? s(fault, "deviceId") : type == 1 ? bid : null);
        List<String> photos = new ArrayList<>();
        for (JsonElement e : x.has("photoUrls") ? x.getAsJsonArray("photoUrls") : new JsonArray()) {
            photos.add(e.getAsString());
        }
        return o("id", l(x, "id"), "title", s(x, "title"), "status", n(x, "status"), "statusDesc", st.dictName("reportStatus", n(x, "status")),
                "businessType", type, "businessId", bid,
                "productType", n(x, "productType"), "productTypeDesc", st.dictName("deviceTypes", n(x, "productType")),
                "workType", s(x, "workType"), "workTypeDesc", st.dictName("workTypes", s(x, "workType")),
                "priorityLevel", n(x, "priorityLevel"), "priorityLevelDesc", st.dictName("priorityLevels", n(x, "priorityLevel")),
                "companyName", s(st.company(s(k, "companyId")), "name"), "contractId", s(k, "contractId"), "contractMainId", s(k, "id"),
                "workDesc", s(x, "workDesc"), "photos", String.join(",", photos), "reportUserName", st.userName(s(x, "reportUserId")),
                "time", l(x, "time"), "modifiedAt", l(x, "modifiedAt"), "processTime", l(x, "processTime") == 0 ? "" : s(x, "processTime"),
                "processRemark", s(x, "processRemark"), "workId", s(x, "workId"),
                "deviceInfo", dev == null ? null : o("deviceId", s(dev, "deviceId"), "deviceModel", s(dev, "deviceModel"),
                        "factoryNumber", s(dev, "factoryNumber")),
                "faultAlarmInfo", fault == null ? null : o("faId", s(fault, "faultAlarmId"), "faultFlag", type == 2,
                        "deviceId", s(fault, "deviceId"), "reportError", s(AlarmApi.code(st, fault), "desc"), "time", l(fault, "faultAlarmTime")));
    }
}
