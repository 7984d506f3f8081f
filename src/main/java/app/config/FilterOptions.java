package app.config;

import com.renrador.sharedhousing.entity.FilterInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fixed choice lists (search filters, profile pickers), the WeChat keys and the points rate.
 * The filter ids are the values the hotel search sends (rentType, hotelType, priceRange, sortType).
 */
public final class FilterOptions {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * Points worth one yuan (HotelOrderActivity divides by it). The home screen replaces it with the
     * server's scoresPoints (CONFIG_URL); it must never be 0.
     */
    public static int pointsPerYuan = 100;

    private FilterOptions() {
    }

    public static List<FilterInfo> getRentTypeFilters() {
        return filters("0", "不限", "1", "日租房", "2", "钟点房");
    }

    public static List<FilterInfo> getHotelTypeFilters() {
        return filters("1", "全部", "2", "公寓", "3", "连锁酒店");
    }

    public static List<FilterInfo> getPriceFilters() {
        return filters("0", "不限", "1", "100元以下", "2", "100-200元", "3", "200-300元", "4", "300元以上");
    }

    public static List<FilterInfo> getSortFilters() {
        return filters("1", "默认排序", "2", "距离最近", "3", "价格最低", "4", "价格最高", "5", "评分最高");
    }

    public static List<String> getGenders() {
        return Arrays.asList("男", "女");
    }

    public static List<String> getBloodTypes() {
        return Arrays.asList("A型", "B型", "AB型", "O型", "其他");
    }

    public static List<String> getEducationLevels() {
        return Arrays.asList("小学", "初中", "高中", "中专", "大专", "本科", "硕士", "博士");
    }

    /**
     * Pairs of id and name.
     */
    private static List<FilterInfo> filters(String... idsAndNames) {
        List<FilterInfo> list = new ArrayList<>();
        for (int i = 0; i + 1 < idsAndNames.length; i += 2) {
            FilterInfo info = new FilterInfo();
            info.setFilterId(idsAndNames[i]);
            info.setFilterName(idsAndNames[i + 1]);
            list.add(info);
        }
        return list;
    }
}
