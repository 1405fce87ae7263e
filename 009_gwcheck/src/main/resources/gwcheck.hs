<?xml version="1.0" encoding="UTF-8"?>
<helpset version="2.0">
  <title>Mailbox Check Help</title>
  <maps><homeID>index</homeID><mapref location="gwcheck/map.jhm"/></maps>
  <view><name>TOC</name><label>Contents</label><type>javax.help.TOCView</type><data>gwcheck/toc.xml</data></view>
</helpset>
