/*
 * Stand-in for the app server's audio-book URLs (part "listenbook", the /xmlyFM/* paths that
 * FmApiPaths names): the album types, a type's albums, album search, favourites and the order
 * for albums and tracks. The app's server passes the audio platform's content on; here the albums
 * come from the same catalogue as the Ximalaya SDK stand-in (Catalog, read from
 * stubs/com/ximalaya/ting/android/opensdk/catalog.json). Favourites are kept per user in memory.
 * An order is answered with a prepay that is never paid: there is no payment here, so nothing is
 * bought.
 */
package backend;

import com.ximalaya.ting.android.opensdk.datatrasfer.Catalog;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ListenBookApi implements Backend.Part {

    /** userId -> album ids collected, in the order collected. */
    private final Map<String, Set<Long>> favourites = new HashMap<>();
    private int nextFavouriteId = 1;
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("/xmlyFM/fetchTypeList", this::types);
        backend.route("/xmlyFM/fetchAlbumList", this::albums);
        backend.route("/xmlyFM/search", this::search);
        backend.route("/xmlyFM/addToFavorites", this::collect);
        backend.route("/xmlyFM/cancelCollection", this::cancelCollect);
        backend.route("/xmlyFM/placeOrder", this::placeOrder);
    }

    /** FmCategory list: one type per category of the catalogue. */
    private Object types(Backend.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category category : Catalog.get().categories()) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("typeId", category.getId());
            type.put("typeName", category.getCategoryName());
            type.put("phoneIconUrl", category.getCoverUrlSmall());
            type.put("einkIconUrl", category.getCoverUrlSmall());
            list.add(type);
        }
        return list;
    }

    /** AlbumListResponse: one page of a type's albums (typeId -1: all), most played first for orderBy 0. */
    private Object albums(Backend.Request request) {
        long typeId = request.intParam("typeId", -1);
        List<Album> albums = new ArrayList<>();
        for (Album album : Catalog.get().albums()) {
            if (typeId == -1 || album.getCategoryId() == typeId) albums.add(album);
        }
        if (request.intParam("orderBy", 0) == 0) {
            albums.sort(Comparator.comparingLong(Album::getPlayCount).reversed());
        }
        return page(request, albums);
    }

    /** AlbumListResponse: one page of the albums whose title or intro holds the search words. */
    private Object search(Backend.Request request) throws Backend.ApiError {
        String words = request.required("searchField").trim().toLowerCase(Locale.ROOT);
        List<Album> albums = new ArrayList<>();
        for (Album album : Catalog.get().albums()) {
            String text = (album.getAlbumTitle() + " " + album.getAlbumIntro()).toLowerCase(Locale.ROOT);
            if (text.contains(words)) albums.add(album);
        }
        return page(request, albums);
    }

    private Object page(Backend.Request request, List<Album> albums) {
        String userId = backend.userOrNull(request);
        return Backend.page(albums, request, 20, album -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("albumId", album.getId());
            row.put("title", album.getAlbumTitle());
            row.put("coverUrl", album.getCoverUrlLarge());
            row.put("playCount", album.getPlayCount());
            row.put("isPaid", album.isPaid() ? 1 : 0);
            row.put("isSelfAlbum", 0); // no order is paid here
            row.put("collected", userId != null && favourites(userId).contains(album.getId()) ? 1 : 0);
            return row;
        });
    }

    /** Collect: the record's id. */
    private Object collect(Backend.Request request) throws Backend.ApiError {
        String userId = backend.userOf(request);
        long albumId = album(request).getId();
        if (!favourites(userId).add(albumId)) throw new Backend.ApiError(1, "已收藏");
        Map<String, Object> collect = new LinkedHashMap<>();
        collect.put("insertId", nextFavouriteId++);
        return collect;
    }

    private Object cancelCollect(Backend.Request request) throws Backend.ApiError {
        String userId = backend.userOf(request);
        if (!favourites(userId).remove(album(request).getId())) throw new Backend.ApiError(1, "未收藏");
        return null;
    }

    /**
     * XmPayResponse: a WeChat prepay for an unpaid order. price_type 1 buys the paid tracks named
     * in pay_content (comma separated) at the album's discounted track price; other types buy the
     * album named in pay_content at its discounted price. The amount is the server's, not the
     * price the app sends.
     */
    private Object placeOrder(Backend.Request request) throws Backend.ApiError {
        String userId = request.param("userId", request.param("third_uid"));
        if (userId == null || userId.isEmpty()) throw new Backend.ApiError(401, "请先登录");
        int priceType = request.intParam("price_type", 0);
        String content = request.required("pay_content");
        Album album;
        BigDecimal amount;
        if (priceType == 1) {
            album = album(request);
            String[] ids = content.split(",");
            for (String id : ids) {
                Track track = Catalog.get().track(number(id));
                if (track == null || track.getAlbumId() != album.getId() || !track.isPayTrack()) {
                    throw new Backend.ApiError(1, "声音 " + id + " 不可购买");
                }
            }
            amount = price(album).multiply(BigDecimal.valueOf(ids.length));
        } else {
            album = Catalog.get().album(number(content));
            if (album == null || !album.isPaid()) throw new Backend.ApiError(1, "专辑 " + content + " 不可购买");
            amount = price(album);
        }
        String orderId = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> prepay = new LinkedHashMap<>();
        prepay.put("partnerid", "listenbook");
        // The prepayid here is a random UUID with "wx" in front rather than one issued by WeChat
        // Pay, and sign (below) is the upper-case hex String.hashCode of the order id and amount
        // rather than the signature WeChat Pay computes with the merchant key, so WeChat cannot
        // complete a payment from these values.
        prepay.put("prepayid", "wx" + orderId);
        prepay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        prepay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        prepay.put("sign", Integer.toHexString((orderId + amount).hashCode()).toUpperCase(Locale.ROOT));
        return prepay;
    }

    private static BigDecimal price(Album album) throws Backend.ApiError {
        if (album.getPriceTypeInfos().isEmpty()) throw new Backend.ApiError(1, "专辑 " + album.getId() + " 没有价格");
        return BigDecimal.valueOf(album.getPriceTypeInfos().get(0).getDiscountedPrice());
    }

    private Set<Long> favourites(String userId) {
        return favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private static Album album(Backend.Request request) throws Backend.ApiError {
        String id = request.param("albumId", request.param("album_id"));
        Album album = id == null ? null : Catalog.get().album(number(id));
        if (album == null) throw new Backend.ApiError(1, "专辑不存在: " + id);
        return album;
    }

    private static long number(String value) throws Backend.ApiError {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(1, "不是编号: " + value);
        }
    }
}
