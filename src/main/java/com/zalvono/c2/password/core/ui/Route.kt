/*
 * Defines the sealed set of navigation destinations and turns a live back-stack entry back into
 * one of them. Each route type is @Serializable, so Navigation's type-safe API builds its route
 * string from the serial name and constructor properties. NavDestination.name cuts that string
 * down to the bare class name, and NavBackStackEntry.route matches that name against each route's
 * simpleName, then decodes the entry's argument Bundle with the matching serializer. TagSelect
 * packs its set of tag IDs into one Base64 string so the set travels as a single string argument.
 */
package com.zalvono.c2.password.core.ui

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.serialization.decodeArguments
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.text.Charsets
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Classes implements [Route] for navigation, each attribute of [Route] is argument that can be passed
 * between composable screens.
 */
sealed interface Route {
  /**
   * Routes that carry an optional category; a null value means no single category is chosen.
   */
  sealed interface FabRoute : Route {
    val category: CipherCategory?
  }

  /**
   * Routes that has bottom bar to navigate
   */
  sealed interface BottomBarRoute : Route

  /**
   * Destinations shown as bottom bar items; the three Int values are Android resource IDs for the
   * label and for the icons in the selected and unselected states.
   */
  sealed interface ScaffoldRoute : BottomBarRoute {
    val labelId: Int
    val selectedIconId: Int
    val unselectedIconId: Int
  }

  companion object {
    /**
     * Fixes which scaffold destinations appear and their order: Favorites, then Categories, then
     * More. A new ScaffoldRoute object not listed here is left out.
     */
    val scaffoldRoutes: List<ScaffoldRoute> = listOf(Favorites, Categories, More)
  }

  @Serializable
  data object Search : Route

  @Serializable
  data class Cipher(val cipherId: String) : BottomBarRoute

  @Serializable
  data class Autosave(val url: String, val username: String?, val password: String?) : Route

  @Serializable
  data class AutofillSearch(val url: String) : Route

  /**
   * Its CipherCategory argument is not a primitive, so decoding it depends on the NavType stored
   * in the destination's arguments, which the route lookup below passes in as the type map.
   */
  @Serializable
  data class Category(override val category: CipherCategory?) : FabRoute, BottomBarRoute

  @Serializable
  data object Categories : ScaffoldRoute, FabRoute {
    /**
     * Fixed at null, so code reading FabRoute.category gets no category for this destination.
     */
    override val category: CipherCategory? = null
    override val labelId = R.string.field__category
    override val selectedIconId = R.drawable.icn_category_full
    override val unselectedIconId = R.drawable.icn_category
  }

  /**
   * Navigation routes for the bottom navigation bar
   */
  @Serializable
  data object Favorites : ScaffoldRoute {
    override val labelId = R.string.category__favorite
    override val selectedIconId = R.drawable.icn_favorite_full
    override val unselectedIconId = R.drawable.icn_favorite
  }

  /**
   * With the defaults, CipherEdit(cipherId = null) asks for a Login type with no prefilled url or
   * password; cipherId has no default and must always be passed, even as null.
   */
  @Serializable
  data class CipherEdit(
    val cipherId: String?,
    val type: CipherType? = CipherType.Login,
    val url: String? = null,
    val password: String? = null,
  ) : Route

  /**
   * To pass back generated password to [CipherEdit] screen
   */
  @Serializable
  data object GeneratorFromCipherEdit : Route {
    /**
     * Key under which the result is handed back; writer and reader must use this same constant.
     */
    const val GENERATED_PASSWORD = "generated_password"
  }

  @Serializable
  data object GeneratorFromMore : BottomBarRoute

  @Serializable
  data object GeneratorHistory : Route

  @Serializable
  data class TagEdit(
    val id: String?,
    val name: String? = null,
    val isShared: Boolean? = null,
  ) : Route {
    companion object {
      /**
       * Key for the created tag's ID as a navigation result; writer and reader must use this same
       * constant.
       */
      const val CREATED_TAG_ID = "created_tag_id"
    }
  }

  /**
   * For receiving navigation result
   */
  @Serializable
  data class TagSelect(
    val saveToCipherId: String?,
    val encodedIds: String,             // URL-safe Base64 of the JSON-encoded tag ID set
    val allowSharedTags: Boolean
  ) : Route {
    /**
     * Decoded again on every read, so keep the result rather than reading it in a loop. A JSON
     * null becomes an empty set, while a malformed encodedIds throws from decode instead of
     * falling back.
     */
    val ids: Set<String>
      get() = decode(encodedIds) ?: emptySet()

    /**
     * Lets callers pass a plain set while the primary constructor keeps only the string that
     * serialization puts in the route. For example, setOf("a", "b") is stored as the Base64 of the
     * JSON text ["a","b"], and ids returns those same two IDs.
     */
    constructor(
      saveToCipherId: String?,
      initialSelectedIds: Set<String>,
      allowSharedTags: Boolean
    ) : this(saveToCipherId, encode(initialSelectedIds), allowSharedTags)

    companion object {
      const val SELECTED_TAG_IDS_ENCODED = "selected_tag_ids"

      /**
       * Encodes tag IDs so they can be passed via a route.
       */
      @OptIn(ExperimentalEncodingApi::class)
      fun encode(ids: Set<String>?): String {
        // The nullable serializer lets null round-trip: encode(null) produces the JSON text null,
        // which decode turns back into null.
        val idsJson = Json.encodeToString(SetSerializer(String.serializer()).nullable, ids)
        // The URL-safe alphabet uses '-' and '_' in place of '+' and '/', which would otherwise
        // carry meaning inside a route string.
        return Base64.UrlSafe.encode(idsJson.toByteArray(Charsets.UTF_8))
      }

      @OptIn(ExperimentalEncodingApi::class)
      fun decode(encodedIds: String): Set<String>? {
        // Throws IllegalArgumentException on text that is not valid Base64 in this alphabet; the
        // bytes are read back as UTF-8, matching encode.
        val idsJson = Base64.UrlSafe.decode(encodedIds).decodeToString()
        val deserializer = SetSerializer(String.serializer()).nullable
        // Throws a SerializationException unless the JSON is null or an array of strings;
        // duplicate IDs in the array collapse into one set entry.
        return Json.decodeFromString(deserializer, idsJson)
      }
    }
  }

  @Serializable
  data object IgnoreAlerts : BottomBarRoute

  @Serializable
  data object TagsWithoutBottomBar : Route

  @Serializable
  data object Tags : BottomBarRoute

  @Serializable
  data class CipherShare(val cipherId: String) : BottomBarRoute

  @Serializable
  data class CipherHistory(val cipherId: String) : BottomBarRoute

  @Serializable
  data class CipherShareLinks(val cipherId: String) : BottomBarRoute

  @Serializable
  data object More : ScaffoldRoute {
    /**
     * The selected and unselected icons are the same drawable, so selecting this item does not
     * change its icon.
     */
    override val labelId = R.string.category__more
    override val selectedIconId = R.drawable.icn_more
    override val unselectedIconId = R.drawable.icn_more
  }

  @Serializable
  data object Settings : BottomBarRoute

  @Serializable
  data object Debug : BottomBarRoute

  @Serializable
  data object About : BottomBarRoute

  @Serializable
  data object Alerts : BottomBarRoute

  @Serializable
  data class AlertType(val type: com.zalvono.c2.password.data.password.alert.model.AlertType) : BottomBarRoute
}

/**
 * Type-safe route strings start with the serial name, such as
 * com.zalvono.c2.password.core.ui.Route.CipherEdit, followed by "/{arg}" path parts and a
 * "?name={name}" query. Cutting at the first "?", then at the first "/", then keeping what follows
 * the last "." leaves CipherEdit, which equals the simpleName used below. The result is null when
 * the destination has no route.
 */
val NavDestination.name get() = route?.substringBefore("?")?.substringBefore("/")?.substringAfterLast(".")

/**
 * Matches the destination name against each route class and decodes this entry's arguments into an
 * instance; a null or unmatched name yields null. A new route class needs its own branch here, or
 * entries for it come back as null.
 */
val NavBackStackEntry.route: Route?
    get() = when (destination.name) {
        Route.Favorites::class.simpleName -> {
            // A missing Bundle is replaced by an empty one so decoding still runs; for objects
            // such as Favorites the serializer returns the object itself. Every branch below
            // repeats the same steps with its own serializer.
            val bundle = arguments ?: Bundle()
            // The type map supplies each argument's NavType, so custom types are read back the
            // same way they were written.
            Route.Favorites.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.Categories::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.Categories.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.Category::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.Category.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.Tags::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.Tags.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.TagsWithoutBottomBar::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.TagsWithoutBottomBar.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.More::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.More.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.Search::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.Search.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.Settings::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.Settings.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.About::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.About.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.GeneratorFromMore::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.GeneratorFromMore.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.GeneratorFromCipherEdit::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.GeneratorFromCipherEdit.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.GeneratorHistory::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.GeneratorHistory.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.Alerts::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.Alerts.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.AlertType::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.AlertType.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.IgnoreAlerts::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.IgnoreAlerts.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.Cipher::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.Cipher.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        // Decoding uses the primary constructor, so the result holds the encoded string and its
        // ids property decodes it on demand.
        Route.TagSelect::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.TagSelect.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.CipherEdit::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.CipherEdit.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.CipherHistory::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.CipherHistory.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.CipherShare::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.CipherShare.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.CipherShareLinks::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.CipherShareLinks.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.Debug::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.Debug.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.AutofillSearch::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.AutofillSearch.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.Autosave::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.Autosave.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.TagEdit::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            Route.TagEdit.serializer().decodeArguments(
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        else -> null
    }

// Callers use the function forms; the JVM names keep them apart from the property getters.
@JvmName("nameOf")
fun NavDestination.getName() = name

/**
 * Returns the same value as the property, including null for unknown destinations.
 */
@JvmName("routeOf")
fun NavBackStackEntry.getRoute() = route
