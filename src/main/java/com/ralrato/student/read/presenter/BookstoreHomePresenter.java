/*
 * Loads the sections of the bookstore home page: the whole home payload for a grade, three paged
 * book lists, the FM category list and the banners. Each public load method forwards to one
 * private fetch method that sends its own request, so sections refresh independently and their
 * replies can arrive in any order. Every request built here adds the user id and token, while the
 * FM categories come through FmCategoryApi instead. Success and error results go to
 * section-specific view methods, and only while isViewAttach() is true.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.read.contract.BookstoreHomeContract;
import com.ralrato.student.read.entity.response.Banner;
import com.ralrato.student.read.entity.response.BookstoreHomeResponse;
import com.ralrato.student.read.listenbook.provider.FmCategoryApi;
import com.ralrato.student.read.listenbook.provider.entity.FmCategory;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BookstoreHomePresenter extends BasePresenter<BookstoreHomeContract.BookstoreHomeView>
    implements BookstoreHomeContract.BookstoreHomePresenter {

  @Inject
  public BookstoreHomePresenter(){
  }

  @Override
  public void loadHome(int grade) {
    fetchBookstoreHome(grade);
  }

  @Override
  public void loadClassmateBooks(int page, int pageSize) {
    fetchClassmateReading(page, pageSize);
  }

  @Override
  public void loadNeedBooks(int page, int pageSize) {
    fetchYouNeedBooks(page, pageSize);
  }

  @Override
  public void loadHotBooks(int page, int pageSize) {
    fetchHotBooks(page, pageSize);
  }

  @Override
  public void loadFmCategories() {
    fetchFmCategories();
  }

  /**
   * loadBanners reloads only the banners; the other sections need their own load calls.
   */
  @Override
  public void loadBanners() {
    fetchBanners();
  }

  /**
   * Hands the FM category request to FmCategoryApi. On error, both the log line and showMessage
   * run only while a view is attached.
   */
  private void fetchFmCategories(){
    addSubscribe(FmCategoryApi.fetchFmCategories(new ResultCallback<BaseBean<List<FmCategory>>>() {
      @Override
      public void onResponse(BaseBean<List<FmCategory>> response) {
        handleFmCategories(response);
      }

      @Override
      public void onError(int errCode, Throwable e) {

        if(isViewAttach()){
          AppLogger.info("getFMCategories" + e.getMessage());
          getView().showMessage(errCode,e.getMessage());
        }
      }

      public void handleFmCategories(BaseBean<List<FmCategory>> response){
        if(isViewAttach()){
          getView().showFmCategories(response.getRetobj());
        }
      }
    }));
    // This log runs right after the request is handed to addSubscribe, whatever the outcome.
    AppLogger.info("获取喜马拉雅FM分类列表。。。。");

  }

  /**
   * Unlike the paged lists, this method logs a failure with AppLogger.error outside the
   * isViewAttach() check, so the failure is recorded even when the view has gone.
   */
  private void fetchBookstoreHome(int grade) {
    Map<String, Object> params = new NullSafeMap<>();
    params.put("userId",  App.getmUserId());
    params.put("token",  App.getmToken());
    // grade is forwarded unchanged, and no range is enforced here.
    params.put("grade", grade);
    addSubscribe(ApiClient.getInstance()
        .getWithParamsAndHeader("/newBookstore/getBookstoreHome", params,
            new ResultCallback<BaseBean<BookstoreHomeResponse>>() {
              @Override
              public void onResponse(BaseBean<BookstoreHomeResponse> response) {
                handleBookstoreHome(response);
              }

              @Override
              public void onError(int errCode, Throwable e) {
                if (isViewAttach()) {
                  getView().showHomeError(errCode, e.getMessage());
                }
                AppLogger.error("获取新书城首页数据" +e.getMessage());
              }

              public void handleBookstoreHome(BaseBean<BookstoreHomeResponse> response) {
                if (isViewAttach()) {
                  getView().showHome(response.getRetobj());
                }
              }
            }));
    AppLogger.info("获取新书城首页数据。。。。");
  }

  /**
   * The three paged fetches (classmate reading, hot books and you-need books) share one shape.
   * Each sends currentPage and pageSize, passes a sub-bean of BookstoreHomeResponse to the view on
   * success, and on error logs, calls dismissLoadingDialog() and shows a toast. For example,
   * loadHotBooks(3, 6) requests currentPage=3 with pageSize=6 and passes the HotBookListBean to
   * showHotBooks.
   */
  private void fetchClassmateReading(int page, int pageSize) {
    Map<String, Object> params = new NullSafeMap<>();

    params.put("userId",  App.getmUserId());
    params.put("token",  App.getmToken());
    params.put("currentPage", page);
    params.put("pageSize", pageSize);

    addSubscribe(ApiClient.getInstance()
        .getWithParamsAndHeader("/newBookstore/getClassmateBeReadingList",params ,
            new ResultCallback<BaseBean<BookstoreHomeResponse.ClassmateBeReadListBean>>() {
              @Override
              public void onResponse(BaseBean<BookstoreHomeResponse.ClassmateBeReadListBean> response) {
                handleClassmateBooks(response);
              }

              @Override
              public void onError(int errCode, Throwable e) {
                if (isViewAttach()) {
                  AppLogger.info("getClassmateBeReadingList"+ e.getMessage());
                  // dismissLoadingDialog() is called only on the error path, and the success
                  // handlers of these lists do not call it.
                  getView().dismissLoadingDialog();
                  getView().showToastMessage( e.getMessage());
                }
              }

              // retobj is handed over without an errcode check, as in the other handlers of this
              // class.
              public void handleClassmateBooks(BaseBean<BookstoreHomeResponse.ClassmateBeReadListBean> response) {
                if (isViewAttach()) {
                  getView().showClassmateBooks(response.getRetobj());
                }
              }
            }));
    AppLogger.info("获取书城首页 同学在读 换一换。。。。");
  }

  private void fetchHotBooks(int page, int pageSize) {
    Map<String, Object> params = new NullSafeMap<>();
    params.put("userId",  App.getmUserId());
    params.put("token",  App.getmToken());
    params.put("currentPage", page);
    params.put("pageSize", pageSize);

    addSubscribe(ApiClient.getInstance()
        .getWithParamsAndHeader("/newBookstore/getHotBookList", params, new ResultCallback<BaseBean<BookstoreHomeResponse.HotBookListBean>>() {
          @Override
          public void onResponse(BaseBean<BookstoreHomeResponse.HotBookListBean> response) {
            handleHotBooks(response);
          }

          @Override
          public void onError(int errCode, Throwable e) {
            if (isViewAttach()) {
              AppLogger.info("getHotBookList" +e.getMessage());
              getView().dismissLoadingDialog();
              getView().showToastMessage(e.getMessage());
            }
          }

          public void handleHotBooks(BaseBean<BookstoreHomeResponse.HotBookListBean> response) {
            if (isViewAttach()) {
              getView().showHotBooks(response.getRetobj());
            }
          }
        }));
    AppLogger.info("获取书城首页 同学热读 换一换。。。。");
  }

  private void fetchYouNeedBooks(int page, int pageSize) {
    Map<String, Object> params = new NullSafeMap<>();
    params.put("userId", App.getmUserId());
    params.put("token",  App.getmToken());
    params.put("currentPage", page);
    params.put("pageSize", pageSize);

    addSubscribe(ApiClient.getInstance()
        .getWithParamsAndHeader(" /newBookstore/getYouNeedList", params, new ResultCallback<BaseBean<BookstoreHomeResponse.YouNeedListBean>>() {
          @Override
          public void onResponse(BaseBean<BookstoreHomeResponse.YouNeedListBean> response) {
            handleYouNeedBooks(response);
          }

          @Override
          public void onError(int errCode, Throwable e) {
            if (isViewAttach()) {
              AppLogger.info("getYouNeedList" + e.getMessage());
              getView().dismissLoadingDialog();
              getView().showToastMessage(e.getMessage());
            }
          }

          public void handleYouNeedBooks(BaseBean<BookstoreHomeResponse.YouNeedListBean> response) {
            if (isViewAttach()) {
              getView().showNeedBooks(response.getRetobj());
            }
          }
        }));
    AppLogger.info("获取书城首页 猜你需要 换一换。。。。");
  }

  /**
   * Loads banners with the platform fixed at 2. Failures are shown through showBannersError with the
   * code.
   */
  private void fetchBanners() {
    Map<String, Object> params = new NullSafeMap<>();
    params.put("userId",  App.getmUserId());
    params.put("token",  App.getmToken());
    // platform is sent as the integer 2, whereas the device blocks in the other presenters send
    // clientType as the string "2".
    params.put("platform", 2);

    addSubscribe(ApiClient.getInstance()
        .getWithParamsAndHeader("/banner/get", params,
            new ResultCallback<BaseBean<List<Banner>>>() {
              @Override
              public void onResponse(BaseBean<List<Banner>> response) {
                handleBanners(response);
              }

              @Override
              public void onError(int errCode, Throwable e) {
                if (isViewAttach()) {
                  getView().showBannersError(errCode, e.getMessage());
                }
              }

              public void handleBanners(BaseBean<List<Banner>> response) {
                if (isViewAttach()) {
                  getView().showBanners(response.getRetobj());
                }
              }
            }));
    AppLogger.info("加载新的社圈Banner。。。。");
  }
}
