package com.tf.write.export.rtf;

class PlaceholderHelper {}
