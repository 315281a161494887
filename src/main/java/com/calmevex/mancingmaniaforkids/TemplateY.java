package com.calmevex.mancingmaniaforkids;

/**
 * Empty class with no fields, constructors of its own or methods.
 */
public class TemplateY {}
