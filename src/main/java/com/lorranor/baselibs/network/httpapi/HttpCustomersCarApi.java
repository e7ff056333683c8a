/*
 * Declares the car, tyre-test and banner endpoints as a Retrofit interface; each method returns an
 * RxJava Observable of BaseBean wrapping the typed payload. Paths are relative and resolve against
 * the base URL of whichever Retrofit instance creates the service. GET methods and one POST send
 * every argument as a URL query parameter. The form methods send @Field values as an urlencoded
 * body, and putTaiya sends each map entry as a multipart part named by its key. A null String
 * argument to @Query or @Field is left out of the request.
 */
package com.lorranor.baselibs.network.httpapi;

import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.BannerBean;
import com.lorranor.baselibs.bean.CarDetailBean;
import com.lorranor.baselibs.bean.CarModel;
import com.lorranor.baselibs.bean.TaiyaResultBean;
import com.lorranor.baselibs.bean.TestInfos;
import com.lorranor.baselibs.bean.VehicleTireInfo;
import com.lorranor.baselibs.bean.realmdb.CarInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Some methods share an endpoint: addCar and edtCar both post a single carInfo form field to
 * garage/insertCarByUserID. putTaiya and uploadTypePressure both post to testRecord/testOneTest,
 * the first as multipart and the second as thirteen form fields (garageID plus four tyre ids, four
 * pressures and four temperatures). Query key spelling varies by endpoint, as in garageID,
 * garageid and garageId, so each name must stay exactly as written. getListInfoByGarageID is a
 * POST with an empty body: getListInfoByGarageID(5, 1, 10) sends garageId=5&pageNum=1&pageSize=10
 * in the URL.
 */
public interface HttpCustomersCarApi {

    /**
     * 功能：添加车辆
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("garage/insertCarByUserID")
    Observable<BaseBean> addCar(@Field("carInfo") String carInfo);

    /**
     * 功能：车库列表
     */
    @GET("garage/queryGarageByUserID")
    Observable<BaseBean<List<CarInfo>>> getCarByUserId(@Query("userID") int userID);

    /**
     * 功能：获取轮胎信息列表
     */
    @GET("tyre/queryTyreListByGarageID")
    Observable<BaseBean<List<VehicleTireInfo>>> getVehicleTireInfoByGarageID(@Query("garageID") int garageID);

    /**
     * 功能：测压测温
     */
    @Multipart
    @POST("testRecord/testOneTest")
    Observable<BaseBean<TaiyaResultBean>> putTaiya(@PartMap Map<String, RequestBody> taiyaInfo);

    /**
     * 功能：更新测压测温
     * 描述：添加测压测温信息
     */
    @FormUrlEncoded
    @POST("testRecord/testOneTest")
    Observable<BaseBean> uploadTypePressure(@Field("garageID") String garageid, @Field("tyreID1") String tyreid1, @Field("tyreID2") String tyreid2
            , @Field("tyreID3") String tyreid3, @Field("tyreID4") String tyreid4, @Field("pressure1") String pressure1
            , @Field("pressure2") String pressure2, @Field("pressure3") String pressure3, @Field("pressure4") String pressure4
            , @Field("temprature1") String temp1, @Field("temprature2") String temp2, @Field("temprature3") String temp3, @Field("temprature4") String temp4);

    /**
     * 功能：设置选中车辆
     */
    @GET("garage/selectedGarage")
    Observable<BaseBean> setSelectCar(@Query("garageID") String garageID);

    /**
     * 功能：查询车辆信息
     * 描述：根据车辆id查询车辆信息
     */
    @GET("garage/findOneByGarage")
    Observable<BaseBean<CarDetailBean>> getCarInfo(@Query("garageid") String garageid);

    /**
     * 功能：根据字母查品牌
     */
    @GET("carInfo/queryCarInfoByLatter")
    Observable<BaseBean<List<String>>> getCarBrandByLetter(@Query("first_latter") String first_latter);

    /**
     * 功能：根据品牌查系列
     */
    @GET("carInfo/querySeriesByBrand")
    Observable<BaseBean<List<String>>> getCarSeriesByBrand(@Query("brand") String brand);

    /**
     * 功能：根据系列查车型
     */
    @GET("carInfo/queryCarInfoBySeries")
    Observable<BaseBean<List<String>>> getCarModelName(@Query("series") String series);

    /**
     * 功能：车型查车型信息
     */
    @GET("carInfo/queryCarInfoByModel")
    Observable<BaseBean<List<CarModel>>> getCarInfoBySeries(@Query("model") String model);

    /**
     * 功能：根据车型编号查车型信息
     */
    @GET("carInfo/queryCarInfoByVechiclesID")
    Observable<BaseBean<List<CarModel>>> getCarInfoByVechiclesId(@Query("vechiclesID") int vechiclesID);

    /**
     * 功能：获取测压测温历史记录
     */
    @POST("testRecord/findRecord")
    Observable<BaseBean<TestInfos>> getListInfoByGarageID(@Query("garageId") int garageId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 功能：删除车辆
     */
    @GET("garage/deleteGarage")
    Observable<BaseBean<List<CarInfo>>> deleteCarById(@Query("garageID") int garageID, @Query("userID") int userID);

    /**
     * 功能：编辑车辆
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("garage/insertCarByUserID")
    Observable<BaseBean> edtCar(@Field("carInfo") String carInfo);

    /** 
     * 功能： 查询轮播图
     */
    @GET("dbSlideshow/findAll")
    Observable<BaseBean<List<BannerBean>>> getBanner(@Query("key") String key);

}
