/*
 * Backs the bookshelf screen: it lists the user's shelf items, removes items, saves the last
 * reading position and moves books between groups. Each of these is one request whose callback
 * reports to the LocalItemView. loadItems builds its query string by hand and removeFromShelf
 * hands off to BookstoreApi. The two update methods post JSON that includes the device fields. The
 * reading-record call only logs its outcome and never calls the view, while the other callbacks
 * check isViewAttach() before touching it. The class holds no state between calls.
 */
package com.ralrato.student.read.presenter;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.read.contract.LocalItemContract;
import com.ralrato.student.read.entity.response.LocalItemBean;
import com.ralrato.student.read.navigation2.BookstoreApi;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BookshelfPresenter extends BasePresenter<LocalItemContract.LocalItemView>
    implements LocalItemContract.LocalItemPresenter {

  @Inject
  public BookshelfPresenter() {
  }

  /**
   * Passes bookIds to BookstoreApi.deleteBookFromShelf. Errors echo them back through showRemoveError,
   * so the view knows which item failed.
   */
  @Override
  public void removeFromShelf(final String bookIds) {
    addSubscribe(BookstoreApi.deleteBookFromShelf(bookIds, new ResultCallback<BaseBean<Object>>() {
      @Override
      public void onResponse(BaseBean<Object> response) {
        handleRemoveResult(response);
      }

      @Override
      public void onError(int errCode, Throwable e) {
        if (isViewAttach()) {
          getView().showRemoveError(bookIds, errCode, e.getMessage());
        }
      }

      public void handleRemoveResult(BaseBean<Object> response) {
        if (isViewAttach()) {
          // On any response, without checking errcode, the view receives showRemoved().
          getView().showRemoved();
        }
      }
    }));
  }

  @Override
  public void loadItems() {
    // 从远程获取书籍列表信息
    String query = "?" + "userId=" +  App.getmUserId()
        + "&token=" +  App.getmToken();
    addSubscribe(ApiClient.getInstance()
        .getWithQueryAndHeader("/newBookstore/getBookshelfList", query,
            new ResultCallback<BaseBean<List<LocalItemBean>>>() {
              @Override
              public void onResponse(BaseBean<List<LocalItemBean>> response) {
                handleBookshelf(response);
              }

              @Override
              public void onError(int errCode, Throwable e) {
                if (isViewAttach()) {
                  getView().showResult(errCode, e.getMessage());
                }
              }

              public void handleBookshelf(BaseBean<List<LocalItemBean>> response) {
                if (isViewAttach()) {
                  // The list goes to showItems as returned, without any errcode check.
                  getView().showItems(response.getRetobj());
                }
              }
            }));
  }

  @Override
  public void saveReadingRecord(String bookId, int spineIndex, int wordIndex, String aliasPath) {
    // 将item保存至服务器
    Map<String, Object> params = new NullSafeMap<>();
    params.put("bookId", bookId);
    params.put("lastReadSpineIndex", spineIndex);
    params.put("lastReadWordIndex", wordIndex);
    params.put("lastReadSpineName", aliasPath);

    params.put("token",  App.getmToken());
    params.put("userId",  App.getmUserId());

    params.put("uuid", DeviceInfo.getDeviceUuid());//手机的辨识号
    params.put("model", Build.MODEL);//手机型号
    params.put("osVersion", Build.VERSION.RELEASE);//手机系统版本
    params.put("clientType", "2");//客户端类型


    addSubscribe(ApiClient.getInstance()
        .postJson("/newBookstore/updateReadingRecord", params,
            new ResultCallback<BaseBean<Object>>() {
              @Override
              public void onResponse(BaseBean<Object> response) {
                handleRecordResult(response);
              }

              @Override
              public void onError(int errCode, Throwable e) {
                AppLogger.warn("更新最后阅读记录失败" + e.getMessage());
              }

              public void handleRecordResult(BaseBean<Object> response) {
                // Only errcode 0 is logged, and any other errcode passes without a log line or a
                // view call.
                if (response.getErrcode() == 0) {
                  AppLogger.warn("更新最后阅读记录成功");
                }
              }
            }));
  }

  /**
   * syncJson is sent as "groupChangeDatas" to the move-to-group endpoint, so its format must be the
   * one that endpoint expects.
   */
  @Override
  public void moveToGroup(String syncJson) {
    Map<String, Object> params = new NullSafeMap<>();
    params.put("groupChangeDatas", syncJson);
    params.put("token",  App.getmToken());
    params.put("userId",  App.getmUserId());

    params.put("uuid", DeviceInfo.getDeviceUuid());//手机的辨识号
    params.put("model", Build.MODEL);//手机型号
    params.put("osVersion", Build.VERSION.RELEASE);//手机系统版本
    params.put("clientType", "2");//客户端类型


    addSubscribe(ApiClient.getInstance()
        .postJson("/newBookstore/moveBookToGroup", params,
            new ResultCallback<BaseBean<Object>>() {
              @Override
              public void onResponse(BaseBean<Object> response) {
                handleMoveResult(response);
              }

              @Override
              public void onError(int errCode, Throwable e) {
                // An error calls showLoading() on the view, and a response with errcode 0 calls
                // showMoved(). The view must interpret these calls accordingly.
                if (isViewAttach()) {
                  getView().showLoading();
                }
              }

              public void handleMoveResult(BaseBean<Object> response) {
                // Only errcode 0 reaches the view, and errcode is checked before isViewAttach(). A
                // non-zero errcode produces no call at all.
                if (response.getErrcode() == 0) {
                  if (isViewAttach()) {
                    getView().showMoved();
                  }

                }
              }
            }));
  }

}
