// Replacement of the app's backend for local runs and tests: home, version, cities, hotel search, hotel and room pages, favourites, reviews.
package backend;

import backend.Server.ApiError;
import backend.Server.Req;
import backend.Store.City;
import backend.Store.Comment;
import backend.Store.Hotel;
import backend.Store.Room;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Server.map;
import static backend.Server.page;

final class HomeApi {
    private final Store st;

    private HomeApi(Store st) { this.st = st; }

    static void register(Server s, Store st) {
        HomeApi a = new HomeApi(st);
        s.route("BANNER_LIST_URL", a::banners);
        s.route("CONFIG_URL", r -> map("customTel", st.cat.config.customTel, "scoresPoints", st.cat.config.scoresPoints));
        s.route("RECOMMEND_HOTEL_LIST_URL", a::recommend);
        s.route("VERSION_URL", a::version);
        s.route("CITY_LIST_URL", a::cities);
        s.route("HOTEL_SEARCH_URL", a::search);
        s.route("HOTEL_LIST_URL", a::hotelList);
        s.route("ROOM_LIST_URL", a::roomList);
        s.route("ROOM_INFO_URL", a::roomInfo);
        s.route("VISITOR_LOG_URL", a::visit);
        s.route("CHK_HOTEL_FAVORITE_URL", r -> map("isFavorite", r.user().favorites.contains(r.str("hotelId")) ? "1" : "0"));
        s.route("ADD_FAVORITE_URL", a::toggleFavorite);
        s.route("FAVORITE_LIST_URL", a::favorites);
        s.route("COMMENT_TAG_LIST_URL", r -> map("list", st.cat.reviewTags));
        s.route("COMMENT_LIST_URL", a::comments);
    }

    private Object banners(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.Banner b : st.cat.banners)
            list.add(map("imgUrl", r.url(b.imgUrl), "title", b.title, "link", r.url("/page/banner/" + b.id)));
        return map("list", list);
    }

    /** The latest version; the app compares it with its own (the message says so when the app is current). */
    private Object version(Req r) {
        Store.Version v = st.cat.version;
        int mine = (int) r.num("version", 0);
        if (v.versionCode <= mine) r.okMsg = "已是最新版本";
        return map("versionCode", v.versionCode, "versionName", v.versionName, "apkUrl", r.url(v.apkUrl),
                "updateDesp", v.updateDesp, "isForce", v.isForce);
    }

    // ---- hotels ----

    /** A coordinate pair from lat/lng params, or null when absent or not usable. */
    static double[] where(Req r, String latKey, String lngKey) {
        double lat = r.num(latKey, Double.NaN), lng = r.num(lngKey, Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) < 1e-6 || Math.abs(lat) > 90 || Math.abs(lng) > 180) return null;
        return new double[]{lat, lng};
    }

    Map<String, Object> hotelInfo(Req r, Hotel h, User u, String rentType, double[] from) {
        double price = st.basePrice(h, rentType);
        City c = st.city(h.cityCode);
        Map<String, Object> o = map("hotelId", h.hotelId, "name", h.name, "basePrice", Store.money(price),
                "coverimgUrl", r.url(h.images.isEmpty() ? "" : h.images.get(0)),
                "isFavorite", u != null && u.favorites.contains(h.hotelId) ? "1" : "0",
                "lat", String.valueOf(h.lat), "lng", String.valueOf(h.lng),
                "point", String.valueOf(st.hotelPoint(h)), "commentNum", String.valueOf(st.commentCount(h.hotelId, null, false)),
                "address", h.address, "location", h.location, "cityCode", h.cityCode, "cityName", c == null ? "" : c.city,
                "hotelType", h.hotelType, "tags", h.tags);
        if (from != null) o.put("distance", String.format("%.1f", Store.distanceKm(from[0], from[1], h.lat, h.lng)));
        return o;
    }

    private Comparator<Hotel> nearest(double[] from) {
        return Comparator.comparingDouble(h -> Store.distanceKm(from[0], from[1], h.lat, h.lng));
    }

    /** Recommended hotels: nearest first when lat/lng are sent, else the best rated. */
    private Object recommend(Req r) {
        double[] from = where(r, "lat", "lng");
        List<Hotel> hs = new ArrayList<>(st.hotels.values());
        hs.sort(from != null ? nearest(from) : Comparator.comparingDouble((Hotel h) -> -st.hotelPoint(h)));
        User u = r.userOrNull();
        List<Object> list = new ArrayList<>();
        for (Hotel h : hs) list.add(hotelInfo(r, h, u, null, from));
        return page(list, r.page("pageIndex"), st.cat.config.pageSize);
    }

    private Object cities(Req r) {
        List<Object> hot = new ArrayList<>(), all = new ArrayList<>();
        List<City> sorted = new ArrayList<>(st.cat.cities);
        sorted.sort(Comparator.comparing((City c) -> c.initials));
        for (City c : sorted) {
            Map<String, Object> cm = map("city", c.city, "cityCode", c.cityCode, "name", c.city, "initials", c.initials,
                    "province", c.province, "lat", c.lat, "lng", c.lng);
            all.add(cm);
            if (c.hot) hot.add(cm);
        }
        return map("list_hotcity", hot, "list_joincity", all, "list", new ArrayList<>());
    }

    /** Suggestions for the search box: cities, districts and hotels whose names contain the keyword. */
    private Object search(Req r) {
        String k = r.str("keyword");
        List<Object> list = new ArrayList<>();
        if (!k.isEmpty()) {
            for (City c : st.cat.cities)
                if (c.city.contains(k))
                    list.add(map("title", c.city, "city", c.city, "city_code", c.cityCode, "province", c.province, "lat", c.lat, "lng", c.lng));
            List<String> places = new ArrayList<>();
            for (Hotel h : st.hotels.values()) {
                City c = st.city(h.cityCode);
                if (h.location.contains(k) && !places.contains(h.location)) {
                    places.add(h.location);
                    list.add(map("title", h.location, "city", c.city, "city_code", c.cityCode, "province", c.province, "lat", h.lat, "lng", h.lng));
                }
            }
            for (Hotel h : st.hotels.values()) {
                City c = st.city(h.cityCode);
                if (h.name.contains(k) || h.address.contains(k))
                    list.add(map("title", h.name, "city", c.city, "city_code", c.cityCode, "province", c.province, "lat", h.lat, "lng", h.lng));
            }
        }
        return map("list", list);
    }

    private boolean matches(Hotel h, String k) {
        if (k.isEmpty()) return true;
        City c = st.city(h.cityCode);
        return h.name.contains(k) || h.address.contains(k) || h.location.contains(k) || (c != null && c.city.contains(k))
                || k.contains(h.name) || k.contains(h.location);
    }

    private Object hotelList(Req r) {
        String cityCode = r.str("cityCode"), keyword = r.str("keyword"), hotelType = r.str("hotelType"),
                rentType = r.str("rentType"), priceRange = r.str("priceRange"), sortType = r.str("sortType");
        double[] from = where(r, "lat", "lng");
        double[] range = st.cat.priceRanges.get(priceRange);
        if (range == null && priceRange.matches("\\d+(\\.\\d+)?-\\d+(\\.\\d+)?")) {
            String[] p = priceRange.split("-");
            range = new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
        }
        boolean anyType = hotelType.isEmpty() || hotelType.equals("0") || hotelType.equals("1");
        List<Hotel> hs = new ArrayList<>();
        for (Hotel h : st.hotels.values()) {
            if (!cityCode.isEmpty() && !cityCode.equals(h.cityCode)) continue;
            if (!matches(h, keyword)) continue;
            if (!anyType && !hotelType.equals(h.hotelType)) continue;
            double price = st.basePrice(h, rentType);
            if (price < 0) continue; // no room of that rent type
            if (range != null && (price < range[0] || price >= range[1])) continue;
            hs.add(h);
        }
        Comparator<Hotel> byPoint = Comparator.comparingDouble((Hotel h) -> -st.hotelPoint(h));
        Comparator<Hotel> byPrice = Comparator.comparingDouble((Hotel h) -> st.basePrice(h, rentType));
        switch (sortType) {
            case "2": hs.sort(from != null ? nearest(from) : byPoint); break;
            case "3": hs.sort(byPrice); break;
            case "4": hs.sort(byPrice.reversed()); break;
            case "5": hs.sort(byPoint); break;
            default: hs.sort(from != null ? nearest(from) : byPoint);
        }
        User u = r.userOrNull();
        List<Object> list = new ArrayList<>();
        for (Hotel h : hs) list.add(hotelInfo(r, h, u, rentType, from));
        return page(list, r.page("pageIndex"), st.cat.config.pageSize);
    }

    Hotel hotel(String id) {
        Hotel h = st.hotels.get(id);
        if (h == null) throw new ApiError("酒店不存在");
        return h;
    }

    Room room(String id) {
        Room rm = st.rooms.get(id);
        if (rm == null) throw new ApiError("房型不存在");
        return rm;
    }

    /** [start, end] of a stay from the sent times; today and tomorrow when absent. */
    long[] stay(Req r, String startKey, String endKey) {
        long s = r.time(startKey), e = r.time(endKey);
        if (s <= 0) s = st.today();
        if (e <= s) e = Store.dayStart(s) + Store.DAY;
        return new long[]{s, e};
    }

    /** The hotel page: its day and hourly room types with their state for the dates, photos, tags, services, notices. */
    private Object roomList(Req r) {
        Hotel h = hotel(r.str("hotelId"));
        long[] t = stay(r, "CheckInTime", "CheckOutTime");
        List<Object> day = new ArrayList<>(), hour = new ArrayList<>();
        for (Room rm : h.rooms) {
            List<String> config = new ArrayList<>();
            config.add(rm.bed); config.add(rm.area); config.add(rm.window);
            Map<String, Object> o = map("roomTypeId", rm.roomTypeId, "image", r.url(rm.images.isEmpty() ? h.images.get(0) : rm.images.get(0)),
                    "imageNum", String.valueOf(rm.images.size()), "roomType", rm.roomType, "basePrice", Store.money(rm.price),
                    "roomStatus", st.bookedOut(rm, t[0], t[1]) ? "0" : "1", "config", config, "rentType", rm.rentType);
            (rm.rentType.equals("2") ? hour : day).add(o);
        }
        List<Object> res = new ArrayList<>(), services = new ArrayList<>();
        for (String p : h.images) res.add(map("path", r.url(p)));
        for (String k : h.services) {
            Store.Service sv = st.cat.services.get(k);
            if (sv != null) services.add(map("icon", r.url(sv.icon), "serviceName", sv.serviceName));
        }
        Map<String, Object> o = map("pageIndex", 1, "pageTotal", 1, "total", h.rooms.size(),
                "hotelId", h.hotelId, "name", h.name, "location", h.address, "tips", h.tips, "hourRoomList", hour, "dayRoomList", day,
                "resList", res, "tags", h.tags, "hotelService", services, "point", String.valueOf(st.hotelPoint(h)),
                "commentNum", String.valueOf(st.commentCount(h.hotelId, null, false)), "lat", String.valueOf(h.lat), "lng", String.valueOf(h.lng));
        return o;
    }

    /** A room type's detail: facilities, rules, the nightly (or per-period) price and, for hourly rooms, the free periods that day. */
    private Object roomInfo(Req r) {
        Room rm = room(r.str("roomTypeId"));
        Hotel h = rm.hotel;
        long[] t = stay(r, "startTime", "endTime");
        List<Object> facilities = new ArrayList<>();
        facilities.add(map("name", "面积", "value", rm.area));
        facilities.add(map("name", "床型", "value", rm.bed));
        facilities.add(map("name", "窗户", "value", rm.window));
        for (String k : h.services) {
            Store.Service sv = st.cat.services.get(k);
            if (sv != null) facilities.add(map("name", sv.serviceName, "value", "有"));
        }
        List<String> banner = new ArrayList<>(r.urls(rm.images));
        if (banner.isEmpty()) banner.addAll(r.urls(h.images));
        List<Object> periods = new ArrayList<>();
        int free = rm.rentType.equals("2") ? 0 : st.freeRooms(rm, t[0], t[1]);
        if (rm.rentType.equals("2"))
            for (Store.Period p : rm.periods) {
                int n = st.freeRooms(rm, t[0], p.id);
                if (n > 0) periods.add(map("id", p.id, "value", p.value, "price", Store.money(rm.price), "freeRooms", n));
                free = Math.max(free, n);
            }
        return map("roomTypeId", rm.roomTypeId, "roomType", rm.roomType, "rentType", rm.rentType, "hotelId", h.hotelId, "hotelName", h.name,
                "roomFacilities", facilities, "roomBanner", banner, "rulesUse", st.cat.rules, "allowCancel", rm.allowCancel,
                "roomPrice", Store.money(rm.price), "point", String.valueOf(st.hotelPoint(h)),
                "commentNum", String.valueOf(st.commentCount(h.hotelId, rm.roomTypeId, false)),
                "commentPicNumber", String.valueOf(st.commentCount(h.hotelId, rm.roomTypeId, true)),
                "periodList", periods, "roomStatus", free > 0 ? "1" : "0", "freeRooms", free);
    }

    private Object visit(Req r) {
        User u = r.userOrNull();
        Hotel h = hotel(r.str("hotelId"));
        st.visits.add(new String[]{u == null ? "" : u.userId, h.hotelId, String.valueOf(st.now())});
        return null;
    }

    /** Adds or removes the favourite; the message says which (it contains 取消 when removed). */
    private Object toggleFavorite(Req r) {
        User u = r.user();
        String id = r.has("HotelId") ? r.str("HotelId") : r.str("hotelId");
        Hotel h = hotel(id);
        if (u.favorites.remove(h.hotelId)) {
            r.okMsg = "取消收藏成功";
        } else {
            u.favorites.add(h.hotelId);
            r.okMsg = "收藏成功";
        }
        return null;
    }

    private Object favorites(Req r) {
        User u = r.user();
        List<Object> list = new ArrayList<>();
        for (String id : st.newestFirst(new ArrayList<>(u.favorites))) {
            Hotel h = st.hotels.get(id);
            if (h != null) list.add(hotelInfo(r, h, u, null, null));
        }
        return page(list, r.page(r.has("page") ? "page" : "pageIndex"), st.cat.config.pageSize);
    }

    /** A hotel's (or room type's) reviews, newest first: all, with photos ("1") or newest ("2"), optionally of one tag. */
    private Object comments(Req r) {
        String hotelId = r.str("hotelId"), roomTypeId = r.str("roomTypeId"), filter = r.str("filter"), tagId = r.str("tagId");
        List<Comment> cs = new ArrayList<>();
        for (Comment c : st.comments) {
            if (!hotelId.isEmpty() && !hotelId.equals(c.hotelId)) continue;
            if (!roomTypeId.isEmpty() && !roomTypeId.equals(c.roomTypeId)) continue;
            if (filter.equals("1") && c.images.isEmpty()) continue;
            if (!tagId.isEmpty() && !c.tagIds.contains(tagId)) continue;
            cs.add(c);
        }
        cs.sort(Comparator.comparingLong((Comment c) -> -c.postTime));
        List<Object> list = new ArrayList<>();
        for (Comment c : cs) {
            Room rm = st.rooms.get(c.roomTypeId);
            List<Object> tags = new ArrayList<>();
            for (Store.TagInfo t : st.cat.reviewTags) if (c.tagIds.contains(t.tagId)) tags.add(t.tagText);
            list.add(map("commentId", c.commentId, "headiconUrl", r.url(c.anonymous ? "/files/avatar.png" : c.headiconUrl),
                    "nicName", c.anonymous ? "匿名用户" : c.nicName, "comment", c.comment, "roomTypeName", rm == null ? "" : rm.roomType,
                    "startTime", c.startTime, "postTime", c.postTime, "point", String.valueOf(c.point),
                    "imageList", r.urls(c.images), "tagList", tags));
        }
        return page(list, r.page("pageIndex"), st.cat.config.pageSize);
    }
}
