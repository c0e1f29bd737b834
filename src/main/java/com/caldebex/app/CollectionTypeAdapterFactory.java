/*
 * Reads and writes Java collections as JSON arrays for Gson. transform accepts only types whose
 * raw class is a Collection, finds the element type, fetches Gson's adapter for it and an
 * ObjectConstructor for the collection type, and packs them into a CollectionAdapter. That adapter
 * reads an array by building an empty collection and adding each element in order, and writes a
 * collection by emitting each element its iterator yields.
 */
package com.caldebex.app;

import com.google.gson.internal.GsonTypes;
import com.google.gson.stream.JsonToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionTypeAdapterFactory implements ValueTransformer {
    public final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> transform(Gson gson, TypeToken<T> genericTypeToken) {
        Type type = genericTypeToken.getType();
        Class<? super T> rawType = genericTypeToken.getRawType();
        // Declines any type whose raw class is not a Collection, such as String or Map, by
        // returning null.
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }
        // For List<String> this yields String, and Gson supplies the adapter for that element
        // type.
        Type collectionElementType = GsonTypes.getCollectionElementType(type, rawType);
        return new CollectionAdapter(gson, collectionElementType, gson.getAdapter(TypeToken.get(collectionElementType)), this.constructorConstructor.get(genericTypeToken));
    }

    public static final class CollectionAdapter<E> extends TypeAdapter<Collection<E>> {
        public final ObjectConstructor<? extends Collection<E>> collectionConstructor;
        public final TypeAdapter<E> elementTypeAdapter;

        public CollectionAdapter(Gson gson, Type type, TypeAdapter<E> typeAdapter, ObjectConstructor<? extends Collection<E>> objectConstructor) {
            // The element adapter is wrapped together with the declared element type before any
            // element is read or written.
            this.elementTypeAdapter = new TypeAdapterRuntimeTypeWrapper<>(gson, typeAdapter, type);
            this.collectionConstructor = objectConstructor;
        }

        @Override
        public Collection<E> read(JsonReader jsonReader) throws IOException {
            // A JSON null is consumed and returned as a null collection, not an empty one.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            Collection<E> collection = this.collectionConstructor.construct();
            // Any token other than an array start makes beginArray throw IllegalStateException; an
            // empty array yields an empty collection.
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                // Elements go through the collection's own add, so a Set drops duplicates that a
                // List keeps.
                collection.add(this.elementTypeAdapter.read(jsonReader));
            }
            jsonReader.endArray();
            return collection;
        }

        @Override
        public void write(JsonWriter jsonWriter, Collection<E> collection) throws IOException {
            // A null collection becomes JSON null, which read turns back into null.
            if (collection == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginArray();
            Iterator<E> it = collection.iterator();
            while (it.hasNext()) {
                this.elementTypeAdapter.write(jsonWriter, it.next());
            }
            jsonWriter.endArray();
        }
    }
}
