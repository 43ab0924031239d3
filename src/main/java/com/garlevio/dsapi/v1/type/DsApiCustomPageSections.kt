package com.garlevio.dsapi.v1.type

class DsApiCustomPageSections
