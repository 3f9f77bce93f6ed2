/*
 * Stand-in for the ad SDK (com.anythink, not served here): the ad info its listeners receive.
 * The stand-in never has an ad, so nothing ever carries one.
 */
package com.anythink.core.api;

/**
 * Empty in this stub, unlike the SDK's class, which has getters for the ad's details.
 */
public class ATAdInfo {
}
