/*
 * Builds links to the server's web pages for an item id, adding an scode parameter worked out from
 * the login id when one is given. Each page builder formats its ids into a fixed template that
 * already has a query string, so extra parameters are joined with "&". The two append methods add
 * the same parameter to a URL built elsewhere, using the id held in a LoginBean.
 * ScodeGenerator.generate is called with the login id each time a code is needed.
 */
package com.ralnevio.silutongcheng.utils;

import com.ralnevio.silutongcheng.data.LoginBean;

public class WebUrls {

    /**
     * Unlike the other builders, a null or empty login id gives "" rather than a link without
     * scode, because the uid parameter itself is filled from the login id.
     */
    public static String getMyLuckMoneysUrl(String loginId) {
        if (StringEmptyUtils.isNullOrEmpty(loginId)) return "";
        String url = "https://www.21chance.com/wweb_8/myluck_moneys.php?accid=72&uid=%s";
        // For example, loginId "7" gives the template with uid=7, followed by "&scode=" and the
        // result of generate("7").
        return String.format(url, loginId) + "&scode=" + ScodeGenerator.generate(loginId);
    }

    /**
     * Returns url unchanged when loginBean is null or its id is null or empty; otherwise it
     * appends "&scode=" with the code for that id. The code joins as a further parameter only if
     * url already has a query part.
     */
    public static String appendScodeIfLoggedIn(String url, LoginBean loginBean) {
        if (loginBean != null && !StringEmptyUtils.isNullOrEmpty(loginBean.id)) {
            return String.format("%1$s&scode=%2$s", url, ScodeGenerator.generate(loginBean.id));
        }
        return url;
    }

    /**
     * For example, id "12" with a null loginId gives the template with id=12 and no scode; a null
     * id would be formatted as the text "null".
     */
    public static String getYellowUrl(String id, String loginId) {
        String url = "https://www.21chance.com/wweb_8/yellow.php?accid=72&id=%s";
        if (StringEmptyUtils.isNullOrEmpty(loginId)) {
            return String.format(url, id);
        }
        return String.format(url, id) + "&scode=" + ScodeGenerator.generate(loginId);
    }

    /**
     * The %1$s and %2$s specifiers take pid and tid by position, and the scode is appended after
     * both.
     */
    public static String getProductDetailUrl(String pid, String tid, String loginId) {
        String url = "https://www.21chance.com/wweb_8/1yuan_products_detail.php?accid=72&pid=%1$s&tid=%2$s";
        if (StringEmptyUtils.isNullOrEmpty(loginId)) {
            return String.format(url, pid, tid);
        }
        return String.format(url, pid, tid) + "&scode=" + ScodeGenerator.generate(loginId);
    }

    /**
     * Works exactly like appendScodeIfLoggedIn: url comes back unchanged unless loginBean has a
     * non-empty id.
     */
    public static String appendScodeForLogin(String url, LoginBean loginBean) {
        if (loginBean != null && !StringEmptyUtils.isNullOrEmpty(loginBean.id)) {
            return String.format("%1$s&scode=%2$s", url, ScodeGenerator.generate(loginBean.id));
        }
        return url;
    }

    /**
     * Every builder from here down follows one pattern: format the id into its page template, then
     * append the scode only when loginId is neither null nor empty.
     */
    public static String getLuckMoneysDetailUrl(String id, String loginId) {
        String url = "https://www.21chance.com/wweb_8/luck_moneys_detail.php?accid=72&id=%s";
        if (StringEmptyUtils.isNullOrEmpty(loginId)) {
            return String.format(url, id);
        }
        return String.format(url, id) + "&scode=" + ScodeGenerator.generate(loginId);
    }

    public static String getProductUrl(String id, String loginId) {
        String url = "https://www.21chance.com/wweb_8/product.php?accid=72&id=%s";
        if (StringEmptyUtils.isNullOrEmpty(loginId)) {
            return String.format(url, id);
        }
        return String.format(url, id) + "&scode=" + ScodeGenerator.generate(loginId);
    }

    public static String getNewsUrl(String id, String loginId) {
        String url = "https://www.21chance.com/wweb_8/news.php?accid=72&id=%s";
        if (StringEmptyUtils.isNullOrEmpty(loginId)) {
            return String.format(url, id);
        }
        return String.format(url, id) + "&scode=" + ScodeGenerator.generate(loginId);
    }

    public static String getUsedItemUrl(String id, String loginId) {
        String url = "https://www.21chance.com/wweb_8/useditem.php?accid=72&id=%s";
        if (StringEmptyUtils.isNullOrEmpty(loginId)) {
            return String.format(url, id);
        }
        return String.format(url, id) + "&scode=" + ScodeGenerator.generate(loginId);
    }

    public static String getHouseUrl(String id, String loginId) {
        String url = "https://www.21chance.com/wweb_8/house.php?accid=72&id=%s";
        if (StringEmptyUtils.isNullOrEmpty(loginId)) {
            return String.format(url, id);
        }
        return String.format(url, id) + "&scode=" + ScodeGenerator.generate(loginId);
    }

    public static String getBbsDetailUrl(String id, String loginId) {
        String url = "https://www.21chance.com/wweb_8/bbs_detail.php?accid=72&id=%s";
        if (StringEmptyUtils.isNullOrEmpty(loginId)) {
            return String.format(url, id);
        }
        return String.format(url, id) + "&scode=" + ScodeGenerator.generate(loginId);
    }

    public static String getShopUrl(String id, String loginId) {
        String url = "https://www.21chance.com/wweb_8/shop.php?accid=72&id=%s";
        if (StringEmptyUtils.isNullOrEmpty(loginId)) {
            return String.format(url, id);
        }
        return String.format(url, id) + "&scode=" + ScodeGenerator.generate(loginId);
    }

    public static String getOutShopUrl(String id, String loginId) {
        String url = "https://www.21chance.com/wweb_8/outshop.php?accid=72&id=%s";
        if (StringEmptyUtils.isNullOrEmpty(loginId)) {
            return String.format(url, id);
        }
        return String.format(url, id) + "&scode=" + ScodeGenerator.generate(loginId);
    }

    /**
     * The comment page takes a single id, and its login check matches that of every other page
     * builder.
     */
    public static String getProductCommentUrl(String id, String loginId) {
        String url = "https://www.21chance.com/wweb_8/1yuan_products_comment.php?accid=72&id=%s";
        if (StringEmptyUtils.isNullOrEmpty(loginId)) {
            return String.format(url, id);
        }
        return String.format(url, id) + "&scode=" + ScodeGenerator.generate(loginId);
    }
}
