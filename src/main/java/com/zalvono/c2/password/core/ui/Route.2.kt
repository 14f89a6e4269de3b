package com.zalvono.c2.password.core.ui

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.serialization.decodeArguments

/**
 * Reduces a route pattern to the last dotted segment before any path or query part. For example,
 * "a.b.Route.Category/{id}?q={q}" becomes "a.b.Route.Category" and then "Category". Returns null
 * when the destination has no route.
 */
val NavDestination.name get() = route?.substringBefore("?")?.substringBefore("/")?.substringAfterLast(".")

/**
 * Maps the entry back to its typed Route by comparing that name with each class's simple name. A
 * destination with no route, or with a name matching no branch, yields null. Each Route class must
 * have its own branch here to be recognised. Two classes sharing a simple name would both resolve
 * through whichever branch comes first.
 */
val NavBackStackEntry.route: Route?
    get() = when (destination.name) {
        // These named classes always have a non-null simpleName, so a null destination name
        // matches no branch and falls through to else.
        Route.Favorites::class.simpleName -> {
            // An entry without arguments has a null bundle. Substituting an empty one lets
            // argument-less routes still decode, though a route with required fields would find no
            // values in it.
            val bundle = arguments ?: Bundle()
            // The type map is built from the destination's declared arguments and tells the
            // decoder which NavType reads each bundle key. It must agree with the types the route
            // was registered with, or the fields read back differently from how they were stored.
            // The same decode steps repeat in every branch below, with only the serializer
            // changing.
            decodeArguments(
                route = Route.Favorites.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.Categories::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.Categories.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.Category::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.Category.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.Tags::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.Tags.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.TagsWithoutBottomBar::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.TagsWithoutBottomBar.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.More::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.More.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.Search::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.Search.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.Settings::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.Settings.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.About::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.About.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.GeneratorFromMore::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.GeneratorFromMore.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.GeneratorFromCipherEdit::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.GeneratorFromCipherEdit.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type },
            )
        }

        Route.GeneratorHistory::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.GeneratorHistory.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.Alerts::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.Alerts.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.AlertType::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.AlertType.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.IgnoreAlerts::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.IgnoreAlerts.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.Cipher::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.Cipher.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.TagSelect::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.TagSelect.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.CipherEdit::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.CipherEdit.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.CipherHistory::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.CipherHistory.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.CipherShare::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.CipherShare.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.CipherShareLinks::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.CipherShareLinks.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.Debug::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.Debug.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.AutofillSearch::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.AutofillSearch.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.Autosave::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.Autosave.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        Route.TagEdit::class.simpleName -> {
            val bundle = arguments ?: Bundle()
            decodeArguments(
                route = Route.TagEdit.serializer(),
                bundle = bundle,
                typeMap = destination.arguments.mapValues { it.value.type }
            )
        }

        else -> null
    }
