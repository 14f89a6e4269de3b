/*
 * Shows an error dialog naming tags that do not exist, with one confirm button that only dismisses
 * it. The message text depends on how many tags the exception carries: one tag gives a singular
 * message with its name, and any other count gives a plural message with all names joined into one
 * string. Each message is built by passing a string resource and a named placeholder pair to
 * `with`.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.password.tag.model.TagsNotExistException

@Composable
fun TagsNotExistErrorDialog(exception: TagsNotExistException, onDismissRequest: () -> Unit) {
    C2AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__confirm),
                resourceId = "confirm",
                onClick = onDismissRequest,
            )
        },
        text = {
            val message = if (exception.tags.size == 1) {
                // Only a set of exactly one tag reaches this branch, so `first()` always has an
                // element here.
                with(
                    R.string.error__tag_not_exists,
                    "tag_name" to exception.tags.first().name,
                )
            } else {
                // Every count other than one comes here, zero included. For example, tags "work"
                // and "bank" give "work, bank", and an empty set gives an empty string of names.
                with(
                    R.string.error__tags_not_exist,
                    "tag_names" to exception.tags.joinToString(", ") { it.name },
                )
            }
            Text(text = message)
        },
    )
}
