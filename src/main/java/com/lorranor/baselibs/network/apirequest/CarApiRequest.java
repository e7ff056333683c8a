/*
 * Wraps the car, banner and tire-pressure endpoints of one HTTP service interface as RxJava
 * Observables. Each method asks the shared MyHttp for a new service bound to the same base URL and
 * calls one endpoint with its arguments. It then subscribes on the io scheduler and observes on
 * the Android main thread, so the request runs off the UI thread and results arrive on it.
 * Retrofit's RxJava2 observables send nothing until a caller subscribes, and each subscription
 * sends the request again. Apart from its lazily created singleton, the class keeps no state.
 */
package com.lorranor.baselibs.network.apirequest;

import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.BannerBean;
import com.lorranor.baselibs.bean.CarDetailBean;
import com.lorranor.baselibs.bean.CarModel;
import com.lorranor.baselibs.bean.TaiyaResultBean;
import com.lorranor.baselibs.bean.TestInfos;
import com.lorranor.baselibs.bean.VehicleTireInfo;
import com.lorranor.baselibs.bean.realmdb.CarInfo;
import com.lorranor.baselibs.network.MyHttp;
import com.lorranor.baselibs.network.httpapi.HttpCustomersCarApi;
import com.lorranor.baselibs.network.rx.RxService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CarApiRequest {

    /**
     * Private, so instances come only from getInstance.
     */
    private CarApiRequest() {
    }

    private static CarApiRequest apiRequest;

    public static CarApiRequest getInstance() {
        // Same double-checked lazy creation as MyHttp; the instance has no fields, so sharing it
        // between threads shares no state.
        if (apiRequest == null) {
            synchronized (CarApiRequest.class) {
                if (apiRequest == null) {
                    apiRequest = new CarApiRequest();
                }
            }
        }
        return apiRequest;
    }

    /**
     * 选择车辆
     */
    public Observable<BaseBean> setSelectCar(int carId) {
        // The id is sent in decimal string form; e.g. 42 becomes "42".
        return MyHttp.getmClient().create(HttpCustomersCarApi.class, RxService.BASE_HHD_URL).setSelectCar(String.valueOf(carId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取banner
     */
    public Observable<BaseBean<List<BannerBean>>> getBanner(String position) {
        // position is passed on unchanged, and the result wraps a list of banners in BaseBean.
        return MyHttp.getmClient().create(HttpCustomersCarApi.class, RxService.BASE_HHD_URL).getBanner(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取车辆信息
     */
    public Observable<BaseBean<List<CarInfo>>> getUserCarInfoById(int userId) {
        return MyHttp.getmClient().create(HttpCustomersCarApi.class, RxService.BASE_HHD_URL).getCarByUserId(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加车辆信息
     */
    public Observable<BaseBean> insertCarInfoByUserId(String car) {
        return MyHttp.getmClient().create(HttpCustomersCarApi.class, RxService.BASE_HHD_URL).addCar(car)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除车辆信息
     */
    public Observable<BaseBean<List<CarInfo>>> deleteCarById(int carId, int customersId) {
        // Both ids go to the endpoint, and the response carries a CarInfo list.
        return MyHttp.getmClient().create(HttpCustomersCarApi.class, RxService.BASE_HHD_URL).deleteCarById(carId, customersId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 车型描述抓取功能。按车型品牌英文首字母获取品牌
     */
    public Observable<BaseBean<List<String>>> getCarBrandByLetter(String letter) {

        // letter is passed as given; neither its case nor its length is checked here.
        return MyHttp.getmClient().create(HttpCustomersCarApi.class, RxService.BASE_HHD_URL).getCarBrandByLetter(letter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 车型描述抓取功能。模糊匹配获取车型品牌名称
     */
    public Observable<BaseBean<List<String>>> getCarModelName(String modelName) {
        return MyHttp.getmClient().create(HttpCustomersCarApi.class, RxService.BASE_HHD_URL).getCarModelName(modelName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 车型描述抓取功能。支持输入品牌匹配车系
     */
    public Observable<BaseBean<List<String>>> getCarSeriesByBrand(String brand) {
        return MyHttp.getmClient().create(HttpCustomersCarApi.class, RxService.BASE_HHD_URL).getCarSeriesByBrand(brand)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 车型描述抓取功能。根据车系获取车型
     */
    public Observable<BaseBean<List<CarModel>>> getCarInfoBySeries(String series) {
        return MyHttp.getmClient().create(HttpCustomersCarApi.class, RxService.BASE_HHD_URL).getCarInfoBySeries(series)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取车辆详情   轮胎信息
     */
    public Observable<BaseBean<CarDetailBean>> getCarInDetail(String carId) {
        // carId is a string here, while the other car methods take int ids.
        return MyHttp.getmClient().create(HttpCustomersCarApi.class, RxService.BASE_HHD_URL).getCarInfo(carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }



    public Observable<BaseBean<List<CarModel>>> getCarInfoByVechiclesId(int vehicleId){
        return  MyHttp.getmClient().create(HttpCustomersCarApi.class,RxService.BASE_HHD_URL).getCarInfoByVechiclesId(vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * 获取车辆轮胎信息
     */
    public Observable<BaseBean<List<VehicleTireInfo>>> getVehicleTireInfoByGarageID(int garageId){
        return  MyHttp.getmClient().create(HttpCustomersCarApi.class,RxService.BASE_HHD_URL).getVehicleTireInfoByGarageID(garageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

//------------------------------------------胎压测试记录--------------------------------------------------
    public Observable<BaseBean<TestInfos>> getListInfoByGarageID(int garageid,int page){
        // The page number is passed on together with a fixed 40 as the third argument, so callers
        // choose only the page.
        return MyHttp.getmClient().create(HttpCustomersCarApi.class,RxService.BASE_HHD_URL).getListInfoByGarageID(garageid,page,40)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上传检测
     */
    public Observable<BaseBean> uploadTypePressure(String vehicleid, String customersId, String forntPressu,
                                         String foreLeftTem, String forntRightPressu, String frontRightTem,
                                         String rearLeftPressu, String rearLeftTem,String rearRightPressu,
                                         String rearRightTem, String map,String frontNum,String rearNnu) {
        // The thirteen strings are passed on in the order they are received, so callers and the
        // service interface must agree on that order.
        return MyHttp.getmClient().create(HttpCustomersCarApi.class, RxService.BASE_HHD_URL).uploadTypePressure(vehicleid,customersId,
                forntPressu,foreLeftTem,forntRightPressu,frontRightTem,rearLeftPressu,rearLeftTem,rearRightPressu,
                rearRightTem,map,frontNum,rearNnu)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<TaiyaResultBean>> uploadTaiya(Map<String, RequestBody> map){
        // The map of named RequestBody parts is handed to putTaiya unchanged.
        return  MyHttp.getmClient().create(HttpCustomersCarApi.class,RxService.BASE_HHD_URL).putTaiya(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
