/*
 * Plugs fastjson into Retrofit. The factory holds parser and serializer settings, set with chained
 * setters, and each lookup builds a new converter from the current settings. Response converters
 * read the whole body as a string and parse it into the requested type. Request converters
 * serialize the value into JSON bytes with a UTF-8 JSON media type. Replacing a setting after a
 * converter has been created does not affect that converter, because the values are copied into
 * its fields at construction.
 */
package com.privarix.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Json转换工厂
 */
public class JsonConverterFactory extends Converter.Factory {
    /**
     * These default to the shared global parser config and fastjson's default parser feature bits.
     * The feature arrays and serializeConfig start as null, and the converters fall back to
     * simpler calls when they are null.
     */
    private ParserConfig mParserConfig = ParserConfig.getGlobalInstance();
    private int featureValues = JSON.DEFAULT_PARSER_FEATURE;
    private Feature[] features;
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    /**
     * 构造方法私有化
     */
    private JsonConverterFactory() {
    }

    /**
     * This is the only way to get an instance, because the constructor is private. Settings are
     * then applied with the setters, each of which returns this so calls can be chained.
     */
    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The type and annotations do not affect the choice, so this factory answers for every
        // response type unless a factory registered before it handles that type first.
        return new JsonResponseBodyConverter(type, mParserConfig, featureValues, features);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // Requests work the same way: any body type is serialized as JSON with whatever serializer
        // settings are present.
        return new JsonRequestBodyConverter(serializeConfig, serializerFeatures);
    }


    public ParserConfig getParserConfig() {
        return mParserConfig;
    }

    public JsonConverterFactory setParserConfig(ParserConfig config) {
        this.mParserConfig = config;
        return this;
    }

    public int getParserFeatureValues() {
        return featureValues;
    }

    /**
     * The value is a bit mask of parser features. It is passed to parseObject alongside the
     * features array.
     */
    public JsonConverterFactory setParserFeatureValues(int value) {
        this.featureValues = value;
        return this;
    }

    public Feature[] getParserFeatures() {
        return features;
    }

    public JsonConverterFactory setParserFeatures(Feature[] features) {
        this.features = features;
        return this;
    }

    public SerializeConfig getSerializeConfig() {
        return this.serializeConfig;
    }

    public JsonConverterFactory setSerializeConfig(SerializeConfig serializeConfig) {
        this.serializeConfig = serializeConfig;
        return this;
    }

    public SerializerFeature[] getSerializerFeatures() {
        return serializerFeatures;
    }

    public JsonConverterFactory setSerializerFeatures(SerializerFeature[] serializerFeatures) {
        this.serializerFeatures = serializerFeatures;
        return this;
    }

    /**
     * 业务层数据转换
     */
    class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private Type mType;
        private ParserConfig config;
        private int featureValues;
        /**
         * This is passed in place of a null features array, so parseObject always receives a
         * non-null varargs array.
         */
        private final Feature[] EMPTY_SERIALIZER_FEATURES = new Feature[0];
        private Feature[] features;

        /**
         * A null array handed over from the factory arrives here as null rather than as an empty
         * varargs array, and convert handles that case.
         */
        JsonResponseBodyConverter(Type type,
                                  ParserConfig config, int featureValues, Feature... features) {
            this.mType = type;
            this.config = config;
            this.featureValues = featureValues;
            this.features = features;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // value.string() buffers the entire body in memory before any parsing starts.
                return JSON.parseObject(value.string(), mType, config, featureValues,
                        features != null ? features : EMPTY_SERIALIZER_FEATURES);
            } finally {
                // Closing in finally releases the response body even when reading or parsing
                // throws.
                value.close();
            }
        }
    }


    /**
     * 业务层数据转换
     */
    class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        /**
         * Every request body is labelled as JSON encoded in UTF-8.
         */
        private final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private SerializeConfig serializeConfig;
        private SerializerFeature[] serializerFeatures;

        JsonRequestBodyConverter(SerializeConfig serializeConfig, SerializerFeature... serializerFeatures) {
            this.serializeConfig = serializeConfig;
            this.serializerFeatures = serializerFeatures;
        }

        @Override
        public RequestBody convert(T value) throws IOException {

            byte[] content;

            // Picks the toJSONBytes overload that matches which settings are present, so a null
            // config or a null feature array is never passed to fastjson.
            if (serializeConfig != null) {
                if (serializerFeatures != null) {
                    content = JSON.toJSONBytes(value, serializeConfig, serializerFeatures);
                } else {
                    content = JSON.toJSONBytes(value, serializeConfig);
                }
            } else {
                if (serializerFeatures != null) {
                    content = JSON.toJSONBytes(value, serializerFeatures);
                } else {
                    content = JSON.toJSONBytes(value);
                }
            }

            return RequestBody.create(MEDIA_TYPE, content);
        }
    }
}
