/*
 * Retrofit converter factory that hands every request and response conversion to a
 * GsonConverterFactory built from the given Gson, so that Gson's settings decide how BaseBean
 * responses and request bodies are mapped.
 */
package com.lorranor.baselibs.network.rx;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reads the server's BaseBean answers and writes request bodies with Gson.
 */
public class DsGsonConverterFactory extends Converter.Factory {
    private final GsonConverterFactory gsonConverterFactory;

    /**
     * The constructor is private; create is the only way to build one, and the wrapped factory is
     * made once per instance.
     */
    private DsGsonConverterFactory(Gson gson) {
        this.gsonConverterFactory = GsonConverterFactory.create(gson);
    }

    public static DsGsonConverterFactory create(Gson gson) {
        return new DsGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // No special BaseBean handling happens here; Gson maps the body straight to the declared
        // return type.
        return gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
