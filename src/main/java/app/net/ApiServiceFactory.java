/*
 * Hands out the request objects for each server area from one process-wide factory. The context
 * given to setContext is stored on the singleton and passed to every API object built after that,
 * so setContext has to run before any getter; until then each new API object receives null. Each
 * getter builds a new object on every call.
 */
package app.net;

import android.content.Context;

import app.api.TradeApi;

/**
 * Api Service Library
 */
public class ApiServiceFactory {
  public static ApiServiceFactory instance;
  public Context context;

  /**
   * Creates the instance lazily. The second null check inside the lock stops two threads that both
   * saw null from each building one.
   */
  public static ApiServiceFactory getInstance() {
    if (instance == null) {
      synchronized (ApiServiceFactory.class) {
        if (instance == null) {
          instance = new ApiServiceFactory();
        }
      }
    }
    return instance;
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public ArticleApi getArticleApi(){
    return new ArticleApi(this.context);
  }

  public CarApi getCarApi(){
    return new CarApi(this.context);
  }

  public CardApi getCardApi(){
    return new CardApi(this.context);
  }

  public ConfigApi getConfigApi(){
    return new ConfigApi(this.context);
  }

  public ContactsApi getContactsApi(){
    return new ContactsApi(this.context);
  }

  public ShowRoomSupplierApi getShowRoomSupplierApi(){
    return new ShowRoomSupplierApi(this.context);
  }

  public AppLogApi getAppLogApi(){
    return new AppLogApi(this.context);
  }

  public PurchaseApi getPurchaseApi() {
    return new PurchaseApi(this.context);
  }

  public ShopApi getShopApi() {
    return new ShopApi(this.context);
  }

  public TradeApi getTradeApi() {
    return new TradeApi(this.context);
  }

  public UserApi getUserApi() {
    return new UserApi(this.context);
  }

  public ActivityApi getActivityApi() {
    return new ActivityApi(this.context);
  }

}
