/*
 * Top-level forms of the Context extensions that take the Context as a parameter; the JvmName
 * exposes them to Java as static methods of ChatComponentFunctions.
 */
@file:JvmName("ChatComponentFunctions")

package ch.beekeeper.features.chat.dagger

import android.content.Context

import ch.beekeeper.features.chat.dagger.components.ChatComponent
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatActivitySubcomponent
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatFragmentSubcomponent
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatServiceSubcomponent

// Function forms of the chat graph's extensions.

fun provideChatComponent(context: Context): ChatComponent = context.provideChatComponent()

/**
 * Reaches the graph through applicationContext cast to Application, so a Context whose application
 * context is not an Application throws ClassCastException.
 */
fun provideChatActivitySubcomponent(context: Context): ChatActivitySubcomponent =
    context.provideChatActivitySubcomponent()

fun provideChatFragmentSubcomponent(context: Context): ChatFragmentSubcomponent =
    context.provideChatFragmentSubcomponent()

fun provideChatServiceSubcomponent(context: Context): ChatServiceSubcomponent =
    context.provideChatServiceSubcomponent()
