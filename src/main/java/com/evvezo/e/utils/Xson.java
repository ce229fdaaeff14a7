package com.evvezo.e.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 与Gson相同，但对象或数组类型的字段遇到字符串时，把字符串的内容当作JSON再解析
 * （服务器有时把Message再编码成字符串返回）。
 */
public class Xson {

    private static final TypeAdapterFactory STRING_JSON = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<?> raw = type.getRawType();
            if (raw == String.class || raw == Object.class || raw.isPrimitive() || raw.isEnum()
                    || Number.class.isAssignableFrom(raw) || raw == Boolean.class
                    || raw == Character.class || JsonElement.class.isAssignableFrom(raw)) {
                return null;
            }
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.STRING) {
                        String json = in.nextString();
                        return json.trim().isEmpty() ? null : delegate.fromJson(json);
                    }
                    return delegate.read(in);
                }
            };
        }
    };

    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(STRING_JSON).create();

    public Xson() {
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
