/*
 * Reads and writes RespGetNewsV1 as a JSON object with six snake_case keys, using one string
 * adapter, one long adapter and one list adapter taken from the Moshi instance at construction.
 * fromJson loops over the names, matches each through the options table, and keeps each value in a
 * nullable local. It builds the object only after endObject and throws for any key that is missing
 * or set to null. toJson writes all six keys in a fixed order and refuses a null value.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RespGetNewsV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<RespGetNewsV1>() {
  /**
   * selectName returns a name's position in this list, so this order must match the when branches
   * 0 to 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("service_key", "page_size",
      "page_number", "total_articles", "total_pages", "articles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serviceKey")

  /**
   * One long adapter serves all four count fields. Numbers with a fraction or outside the Long
   * range fail while being read.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "pageSize")

  private val listOfNewsArticleV1Adapter: JsonAdapter<List<NewsArticleV1>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NewsArticleV1::class.java),
      emptySet(), "articles")

  /**
   * The capacity of 35 equals 21 prefix characters, 13 for the class name and one for the
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RespGetNewsV1").append(')') }

  /**
   * Each local starts as null, so a key that never appeared can be told apart from one that was
   * read.
   */
  override fun fromJson(reader: JsonReader): RespGetNewsV1 {
    var serviceKey: String? = null
    var pageSize: Long? = null
    var pageNumber: Long? = null
    var totalArticles: Long? = null
    var totalPages: Long? = null
    var articles: List<NewsArticleV1>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          serviceKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceKey",
              "service_key", reader)
        }
        1 -> {
          pageSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
              "page_size", reader)
        }
        2 -> {
          pageNumber = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNumber",
              "page_number", reader)
        }
        3 -> {
          totalArticles = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalArticles",
              "total_articles", reader)
        }
        4 -> {
          totalPages = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages",
              "total_pages", reader)
        }
        5 -> {
          articles = listOfNewsArticleV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "articles", "articles", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next name, or at the
          // object's end.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so if several keys are absent, the error names serviceKey
    // first. Zero counts and an empty articles array pass.
    return RespGetNewsV1(
        serviceKey = serviceKey ?: throw Util.missingProperty("serviceKey", "service_key", reader),
        pageSize = pageSize ?: throw Util.missingProperty("pageSize", "page_size", reader),
        pageNumber = pageNumber ?: throw Util.missingProperty("pageNumber", "page_number", reader),
        totalArticles = totalArticles ?: throw Util.missingProperty("totalArticles",
            "total_articles", reader),
        totalPages = totalPages ?: throw Util.missingProperty("totalPages", "total_pages", reader),
        articles = articles ?: throw Util.missingProperty("articles", "articles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RespGetNewsV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order is fixed here, whatever order the input used.
    writer.beginObject()
    writer.name("service_key")
    stringAdapter.toJson(writer, value_.serviceKey)
    writer.name("page_size")
    longAdapter.toJson(writer, value_.pageSize)
    writer.name("page_number")
    longAdapter.toJson(writer, value_.pageNumber)
    writer.name("total_articles")
    longAdapter.toJson(writer, value_.totalArticles)
    writer.name("total_pages")
    longAdapter.toJson(writer, value_.totalPages)
    writer.name("articles")
    listOfNewsArticleV1Adapter.toJson(writer, value_.articles)
    writer.endObject()
  }
}
