/*
 * Turns a flat list of notice items into card models grouped under date sections. Both public
 * builders make the same two passes. The first computes each item's section string and collects
 * items under a key item in a LinkedHashMap, so groups keep input order. The second emits an
 * optional header card per key, followed by one card per item. The builders differ only in the
 * card class and its type numbers.
 */
package com.norlanix.client.module.homepage;

import android.text.TextUtils;

import com.norlanix.client.model.CommdityCardTemplateModel;
import com.norlanix.client.model.HomePageCardTemplateModel;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.model.NoticeListModel.ItemEntity;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理消息列表的分组按日期
 */
public class NoticeSectionBuilder {

    private static final String logTag = NoticeSectionBuilder.class.getSimpleName();

    /**
     * Returns null for a null or empty list. The input items are changed in place: dates become
     * display text, the section is stored, and content is stripped of HTML. With isNetData false
     * every group gets a header. Otherwise, a group has no header when its section equals time, or
     * equals DateUtils.today() when time is empty. Example with time empty and today's section T:
     * items A(T), B(T), C(D) yield A, B, header D, C as types 5, 5, 4, 5.
     */
    public static ArrayList<HomePageCardTemplateModel> buildHomePageCards (List<NoticeListModel.ItemEntity> models, boolean isNetData, String time){
        if (ListUtils.isEmpty(models)){
            return null;
        }
        ArrayList<HomePageCardTemplateModel> viewModels = new ArrayList<HomePageCardTemplateModel>();

        // The key object also serves as the header item. Consecutive items with the same section
        // share one key and its list, and a section that differs from the previous key's starts a
        // new key object.
        Map<ItemEntity, List<ItemEntity>> map = new LinkedHashMap<ItemEntity, List<ItemEntity>>();
        // 计算日期并且归属到一个自定义的section中
        ItemEntity pojo = new ItemEntity();
        for (int i = 0, len = models.size(); i < len; i++) {
            try {
                // Items whose getIsTop() is 1 are filed under the section of the current time
                // instead of their own date.
                String originalSection = null;
                //置顶消息放到今天的分组里去
                if(models.get(i).getIsTop() == 1){
                    originalSection = DateUtils.formatSectionDate(System.currentTimeMillis());
                    LogUtil.i(logTag, "original section ============  " +originalSection);
                }else {
                    originalSection = DateUtils.formatSectionDate(models.get(i).getDate());
                    LogUtil.i(logTag, "original section ============  " +originalSection);
                }

                // The first key has no date yet and is reused as it is; after that, a key is
                // replaced only when the section changes.
                if (null == pojo.getDate() || "".equals(pojo.getDate())) {

                } else {
                    if (!originalSection.equals(pojo.getDate().toString())) {
                        pojo = new ItemEntity();

                    }
                }

                pojo.setDate(originalSection);
                pojo.setCurrentSectionDate(originalSection);
                if (!TextUtils.isEmpty(pojo.getContent())) {
                    pojo.setContent(stripHtml(pojo.getContent()));
                }
                // A key not yet in the map gets a new list. Later puts of the same key keep its
                // first position in the LinkedHashMap.
                List<ItemEntity> entityList = map.get(pojo);
                if (entityList == null) {
                    entityList = new ArrayList<ItemEntity>();
                }

                // The item's raw date was already used for its section above; from here on it is
                // overwritten with the display form.
                String format = DateUtils.formatDisplayDate(models.get(i).getDate());
                models.get(i).setDate(format);
                models.get(i).setCurrentSectionDate(originalSection);
                if (!TextUtils.isEmpty(models.get(i).getContent())) {
                    models.get(i).setContent(stripHtml(models.get(i).getContent()));
                }

                entityList.add(models.get(i));
                map.put(pojo, entityList);
                LogUtil.i(logTag, "original section ======last======  " + pojo.getDate());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(logTag, "时间转换异常 !!!", e);
            }
        }

        for (Map.Entry<ItemEntity, List<ItemEntity>> entry : map.entrySet()) {
            ItemEntity currentKey = entry.getKey();
            if (isNetData == false) {
                viewModels.add(new HomePageCardTemplateModel(4, currentKey));
            } else if (TextUtils.isEmpty(time)) {
                //今天的分组不添加日期标题
                if(!DateUtils.today().equals(currentKey.getCurrentSectionDate())){
                    viewModels.add(new HomePageCardTemplateModel(4, currentKey));
                }

            }else if (!time.equals(currentKey.getCurrentSectionDate())) {
                viewModels.add(new HomePageCardTemplateModel(4, currentKey));
            }
            List<ItemEntity> values = entry.getValue();
            for (ItemEntity entity : values) {
                viewModels.add(new HomePageCardTemplateModel(5, entity));
            }
        }
        return viewModels;
    }


    /**
     * Same grouping as buildHomePageCards, with CommdityCardTemplateModel type 3 for section keys
     * and type 4 for items. Empty input also returns null, and the input items are changed in
     * place in the same way.
     */
    public static ArrayList<CommdityCardTemplateModel> buildCommodityCards(List<ItemEntity> models, boolean isNetData, String time){
        if (ListUtils.isEmpty(models)){
            return null;
        }
        ArrayList<CommdityCardTemplateModel> viewModels = new ArrayList<CommdityCardTemplateModel>();

        Map<ItemEntity, List<ItemEntity>> map = new LinkedHashMap<ItemEntity, List<ItemEntity>>();
        // 计算日期并且归属到一个自定义的key中
        ItemEntity pojo = new ItemEntity();
        for (int i = 0, len = models.size(); i < len; i++) {
            try {
                String originalKey = null;
                //置顶消息放到今天的分组里去
                if(models.get(i).getIsTop() == 1){
                    originalKey = DateUtils.formatSectionDate(System.currentTimeMillis());
                    LogUtil.i(logTag, "original section ============  " +originalKey);
                }else {
                    originalKey = DateUtils.formatSectionDate(models.get(i).getDate());
                    LogUtil.i(logTag, "original section ============  " +originalKey);
                }

                if (null == pojo.getDate() || "".equals(pojo.getDate())) {

                } else {
                    if (!originalKey.equals(pojo.getDate().toString())) {
                        pojo = new ItemEntity();
                    }
                }

                pojo.setDate(originalKey);
                pojo.setCurrentSectionDate(originalKey);
                if (!TextUtils.isEmpty(pojo.getContent())) {
                    pojo.setContent(stripHtml(pojo.getContent()));
                }
                List<ItemEntity> entityList = map.get(pojo);
                if (entityList == null) {
                    entityList = new ArrayList<ItemEntity>();
                }

                String format = DateUtils.formatDisplayDate(models.get(i).getDate());
                models.get(i).setDate(format);
                models.get(i).setCurrentSectionDate(originalKey);
                if (!TextUtils.isEmpty(models.get(i).getContent())) {
                    models.get(i).setContent(stripHtml(models.get(i).getContent()));
                }

                entityList.add(models.get(i));
                map.put(pojo, entityList);
                LogUtil.i(logTag, "original section ======last======  " + pojo.getDate());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(logTag, "时间转换异常 !!!", e);
            }
        }

        for (Map.Entry<ItemEntity, List<ItemEntity>> entry : map.entrySet()) {
            ItemEntity currentKey = entry.getKey();
            if (isNetData == false) {
                viewModels.add(new CommdityCardTemplateModel(3, currentKey));
            } else if (TextUtils.isEmpty(time)) {
                //今天的分组不添加日期标题
                if(!DateUtils.today().equals(currentKey.getCurrentSectionDate())){
                    viewModels.add(new CommdityCardTemplateModel(3, currentKey));
                }

            }else if (!time.equals(currentKey.getCurrentSectionDate())) {
                viewModels.add(new CommdityCardTemplateModel(3, currentKey));
            }
            List<ItemEntity> values = entry.getValue();
            for (ItemEntity entity : values) {
                viewModels.add(new CommdityCardTemplateModel(4, entity));
            }
        }
        return viewModels;
    }

    /**
     * 去除字符串中的html标签
     */

    private static String stripHtml(String htmlStr) {
        // Returns null rather than an empty string for empty input; both builders only call it
        // when the content is non-empty.
        if (TextUtils.isEmpty(htmlStr)) {
            return null;
        }
        // Removes tags, then every whitespace character (including spaces between words), then
        // "&nbsp;" and "//". Example: "<b>Hi&nbsp;there</b>" becomes "Hithere", and "a b" becomes
        // "ab".
        String regEx_html = "</?[^<]+>"; //定义HTML标签的正则表达式
        return htmlStr.replaceAll(regEx_html, "").replaceAll("\\s*|\t|\r|\n", "")
                .replaceAll("&nbsp;", "").replaceAll("//","");

    }
}
