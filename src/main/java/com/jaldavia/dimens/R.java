package com.jaldavia.dimens;

public final class R {
    private R() {}

    public static final class string {
        private string() {
        }

        public static final int base_dpi = 2131820593;

        public static final int test = 2131821245;
    }

    public static final class dimen {
        private dimen()
        {

        }
        public static final int qb_px_0 = 2131165676;

        public static final int qb_px_0_1 = 2131165677;

        public static final int qb_px_0_5 = 2131165678;

        public static final int qb_px_1 = 2131165679;

        public static final int qb_px_10 = 2131165680;

        public static final int qb_px_100 = 2131165681;

        public static final int qb_px_101 = 2131165682;

        public static final int qb_px_102 = 2131165683;

        public static final int qb_px_103 = 2131165684;

        public static final int qb_px_104 = 2131165685;

        public static final int qb_px_105 = 2131165686;

        public static final int qb_px_106 = 2131165687;

        public static final int qb_px_107 = 2131165688;

        public static final int qb_px_108 = 2131165689;

        public static final int qb_px_109 = 2131165690;

        public static final int qb_px_11 = 2131165691;

        public static final int qb_px_110 = 2131165692;

        public static final int qb_px_111 = 2131165693;

        public static final int qb_px_112 = 2131165694;

        public static final int qb_px_113 = 2131165695;

        public static final int qb_px_114 = 2131165696;

        public static final int qb_px_115 = 2131165697;

        public static final int qb_px_116 = 2131165698;

        public static final int qb_px_117 = 2131165699;

        public static final int qb_px_118 = 2131165700;

        public static final int qb_px_119 = 2131165701;

        public static final int qb_px_12 = 2131165702;

        public static final int qb_px_120 = 2131165703;

        public static final int qb_px_121 = 2131165704;

        public static final int qb_px_122 = 2131165705;

        public static final int qb_px_123 = 2131165706;

        public static final int qb_px_124 = 2131165707;

        public static final int qb_px_125 = 2131165708;

        public static final int qb_px_126 = 2131165709;

        public static final int qb_px_127 = 2131165710;

        public static final int qb_px_128 = 2131165711;

        public static final int qb_px_129 = 2131165712;

        public static final int qb_px_13 = 2131165713;

        public static final int qb_px_130 = 2131165714;

        public static final int qb_px_131 = 2131165715;

        public static final int qb_px_132 = 2131165716;

        public static final int qb_px_133 = 2131165717;

        public static final int qb_px_134 = 2131165718;

        public static final int qb_px_135 = 2131165719;

        public static final int qb_px_136 = 2131165720;

        public static final int qb_px_137 = 2131165721;

        public static final int qb_px_138 = 2131165722;

        public static final int qb_px_139 = 2131165723;

        public static final int qb_px_14 = 2131165724;

        public static final int qb_px_140 = 2131165725;

        public static final int qb_px_141 = 2131165726;

        public static final int qb_px_142 = 2131165727;

        public static final int qb_px_143 = 2131165728;

        public static final int qb_px_144 = 2131165729;

        public static final int qb_px_145 = 2131165730;

        public static final int qb_px_146 = 2131165731;

        public static final int qb_px_147 = 2131165732;

        public static final int qb_px_148 = 2131165733;

        public static final int qb_px_149 = 2131165734;

        public static final int qb_px_15 = 2131165735;

        public static final int qb_px_150 = 2131165736;

        public static final int qb_px_151 = 2131165737;

        public static final int qb_px_152 = 2131165738;

        public static final int qb_px_153 = 2131165739;

        public static final int qb_px_154 = 2131165740;

        public static final int qb_px_155 = 2131165741;

        public static final int qb_px_156 = 2131165742;

        public static final int qb_px_157 = 2131165743;

        public static final int qb_px_158 = 2131165744;

        public static final int qb_px_159 = 2131165745;

        public static final int qb_px_16 = 2131165746;

        public static final int qb_px_160 = 2131165747;

        public static final int qb_px_161 = 2131165748;

        public static final int qb_px_162 = 2131165749;

        public static final int qb_px_163 = 2131165750;

        public static final int qb_px_164 = 2131165751;

        public static final int qb_px_165 = 2131165752;

        public static final int qb_px_166 = 2131165753;

        public static final int qb_px_167 = 2131165754;

        public static final int qb_px_168 = 2131165755;

        public static final int qb_px_169 = 2131165756;

        public static final int qb_px_17 = 2131165757;

        public static final int qb_px_170 = 2131165758;

        public static final int qb_px_171 = 2131165759;

        public static final int qb_px_172 = 2131165760;

        public static final int qb_px_173 = 2131165761;

        public static final int qb_px_174 = 2131165762;

        public static final int qb_px_175 = 2131165763;

        public static final int qb_px_176 = 2131165764;

        public static final int qb_px_177 = 2131165765;

        public static final int qb_px_178 = 2131165766;

        public static final int qb_px_179 = 2131165767;

        public static final int qb_px_18 = 2131165768;

        public static final int qb_px_180 = 2131165769;

        public static final int qb_px_181 = 2131165770;

        public static final int qb_px_182 = 2131165771;

        public static final int qb_px_183 = 2131165772;

        public static final int qb_px_184 = 2131165773;

        public static final int qb_px_185 = 2131165774;

        public static final int qb_px_186 = 2131165775;

        public static final int qb_px_187 = 2131165776;

        public static final int qb_px_188 = 2131165777;

        public static final int qb_px_189 = 2131165778;

        public static final int qb_px_19 = 2131165779;

        public static final int qb_px_190 = 2131165780;

        public static final int qb_px_191 = 2131165781;

        public static final int qb_px_192 = 2131165782;

        public static final int qb_px_193 = 2131165783;

        public static final int qb_px_194 = 2131165784;

        public static final int qb_px_195 = 2131165785;

        public static final int qb_px_196 = 2131165786;

        public static final int qb_px_197 = 2131165787;

        public static final int qb_px_198 = 2131165788;

        public static final int qb_px_199 = 2131165789;

        public static final int qb_px_1_5 = 2131165790;

        public static final int qb_px_2 = 2131165791;

        public static final int qb_px_20 = 2131165792;

        public static final int qb_px_200 = 2131165793;

        public static final int qb_px_201 = 2131165794;

        public static final int qb_px_202 = 2131165795;

        public static final int qb_px_203 = 2131165796;

        public static final int qb_px_204 = 2131165797;

        public static final int qb_px_205 = 2131165798;

        public static final int qb_px_206 = 2131165799;

        public static final int qb_px_207 = 2131165800;

        public static final int qb_px_208 = 2131165801;

        public static final int qb_px_209 = 2131165802;

        public static final int qb_px_21 = 2131165803;

        public static final int qb_px_210 = 2131165804;

        public static final int qb_px_211 = 2131165805;

        public static final int qb_px_212 = 2131165806;

        public static final int qb_px_213 = 2131165807;

        public static final int qb_px_214 = 2131165808;

        public static final int qb_px_215 = 2131165809;

        public static final int qb_px_216 = 2131165810;

        public static final int qb_px_217 = 2131165811;

        public static final int qb_px_218 = 2131165812;

        public static final int qb_px_219 = 2131165813;

        public static final int qb_px_22 = 2131165814;

        public static final int qb_px_220 = 2131165815;

        public static final int qb_px_221 = 2131165816;

        public static final int qb_px_222 = 2131165817;

        public static final int qb_px_223 = 2131165818;

        public static final int qb_px_224 = 2131165819;

        public static final int qb_px_225 = 2131165820;

        public static final int qb_px_226 = 2131165821;

        public static final int qb_px_227 = 2131165822;

        public static final int qb_px_228 = 2131165823;

        public static final int qb_px_229 = 2131165824;

        public static final int qb_px_23 = 2131165825;

        public static final int qb_px_230 = 2131165826;

        public static final int qb_px_231 = 2131165827;

        public static final int qb_px_232 = 2131165828;

        public static final int qb_px_233 = 2131165829;

        public static final int qb_px_234 = 2131165830;

        public static final int qb_px_235 = 2131165831;

        public static final int qb_px_236 = 2131165832;

        public static final int qb_px_237 = 2131165833;

        public static final int qb_px_238 = 2131165834;

        public static final int qb_px_239 = 2131165835;

        public static final int qb_px_24 = 2131165836;

        public static final int qb_px_240 = 2131165837;

        public static final int qb_px_241 = 2131165838;

        public static final int qb_px_242 = 2131165839;

        public static final int qb_px_243 = 2131165840;

        public static final int qb_px_244 = 2131165841;

        public static final int qb_px_245 = 2131165842;

        public static final int qb_px_246 = 2131165843;

        public static final int qb_px_247 = 2131165844;

        public static final int qb_px_248 = 2131165845;

        public static final int qb_px_249 = 2131165846;

        public static final int qb_px_25 = 2131165847;

        public static final int qb_px_250 = 2131165848;

        public static final int qb_px_251 = 2131165849;

        public static final int qb_px_252 = 2131165850;

        public static final int qb_px_253 = 2131165851;

        public static final int qb_px_254 = 2131165852;

        public static final int qb_px_255 = 2131165853;

        public static final int qb_px_256 = 2131165854;

        public static final int qb_px_257 = 2131165855;

        public static final int qb_px_258 = 2131165856;

        public static final int qb_px_259 = 2131165857;

        public static final int qb_px_26 = 2131165858;

        public static final int qb_px_260 = 2131165859;

        public static final int qb_px_261 = 2131165860;

        public static final int qb_px_262 = 2131165861;

        public static final int qb_px_263 = 2131165862;

        public static final int qb_px_264 = 2131165863;

        public static final int qb_px_265 = 2131165864;

        public static final int qb_px_266 = 2131165865;

        public static final int qb_px_267 = 2131165866;

        public static final int qb_px_268 = 2131165867;

        public static final int qb_px_269 = 2131165868;

        public static final int qb_px_27 = 2131165869;

        public static final int qb_px_270 = 2131165870;

        public static final int qb_px_271 = 2131165871;

        public static final int qb_px_272 = 2131165872;

        public static final int qb_px_273 = 2131165873;

        public static final int qb_px_274 = 2131165874;

        public static final int qb_px_275 = 2131165875;

        public static final int qb_px_276 = 2131165876;

        public static final int qb_px_277 = 2131165877;

        public static final int qb_px_278 = 2131165878;

        public static final int qb_px_279 = 2131165879;

        public static final int qb_px_28 = 2131165880;

        public static final int qb_px_280 = 2131165881;

        public static final int qb_px_281 = 2131165882;

        public static final int qb_px_282 = 2131165883;

        public static final int qb_px_283 = 2131165884;

        public static final int qb_px_284 = 2131165885;

        public static final int qb_px_285 = 2131165886;

        public static final int qb_px_286 = 2131165887;

        public static final int qb_px_287 = 2131165888;

        public static final int qb_px_288 = 2131165889;

        public static final int qb_px_289 = 2131165890;

        public static final int qb_px_29 = 2131165891;

        public static final int qb_px_290 = 2131165892;

        public static final int qb_px_291 = 2131165893;

        public static final int qb_px_292 = 2131165894;

        public static final int qb_px_293 = 2131165895;

        public static final int qb_px_294 = 2131165896;

        public static final int qb_px_295 = 2131165897;

        public static final int qb_px_296 = 2131165898;

        public static final int qb_px_297 = 2131165899;

        public static final int qb_px_298 = 2131165900;

        public static final int qb_px_299 = 2131165901;

        public static final int qb_px_2_5 = 2131165902;

        public static final int qb_px_3 = 2131165903;

        public static final int qb_px_30 = 2131165904;

        public static final int qb_px_300 = 2131165905;

        public static final int qb_px_301 = 2131165906;

        public static final int qb_px_302 = 2131165907;

        public static final int qb_px_303 = 2131165908;

        public static final int qb_px_304 = 2131165909;

        public static final int qb_px_305 = 2131165910;

        public static final int qb_px_306 = 2131165911;

        public static final int qb_px_307 = 2131165912;

        public static final int qb_px_308 = 2131165913;

        public static final int qb_px_309 = 2131165914;

        public static final int qb_px_31 = 2131165915;

        public static final int qb_px_310 = 2131165916;

        public static final int qb_px_311 = 2131165917;

        public static final int qb_px_312 = 2131165918;

        public static final int qb_px_313 = 2131165919;

        public static final int qb_px_314 = 2131165920;

        public static final int qb_px_315 = 2131165921;

        public static final int qb_px_316 = 2131165922;

        public static final int qb_px_317 = 2131165923;

        public static final int qb_px_318 = 2131165924;

        public static final int qb_px_319 = 2131165925;

        public static final int qb_px_32 = 2131165926;

        public static final int qb_px_320 = 2131165927;

        public static final int qb_px_321 = 2131165928;

        public static final int qb_px_322 = 2131165929;

        public static final int qb_px_323 = 2131165930;

        public static final int qb_px_324 = 2131165931;

        public static final int qb_px_325 = 2131165932;

        public static final int qb_px_326 = 2131165933;

        public static final int qb_px_327 = 2131165934;

        public static final int qb_px_328 = 2131165935;

        public static final int qb_px_329 = 2131165936;

        public static final int qb_px_33 = 2131165937;

        public static final int qb_px_330 = 2131165938;

        public static final int qb_px_331 = 2131165939;

        public static final int qb_px_332 = 2131165940;

        public static final int qb_px_333 = 2131165941;

        public static final int qb_px_334 = 2131165942;

        public static final int qb_px_335 = 2131165943;

        public static final int qb_px_336 = 2131165944;

        public static final int qb_px_337 = 2131165945;

        public static final int qb_px_338 = 2131165946;

        public static final int qb_px_339 = 2131165947;

        public static final int qb_px_34 = 2131165948;

        public static final int qb_px_340 = 2131165949;

        public static final int qb_px_341 = 2131165950;

        public static final int qb_px_342 = 2131165951;

        public static final int qb_px_343 = 2131165952;

        public static final int qb_px_344 = 2131165953;

        public static final int qb_px_345 = 2131165954;

        public static final int qb_px_346 = 2131165955;

        public static final int qb_px_347 = 2131165956;

        public static final int qb_px_348 = 2131165957;

        public static final int qb_px_349 = 2131165958;

        public static final int qb_px_35 = 2131165959;

        public static final int qb_px_350 = 2131165960;

        public static final int qb_px_351 = 2131165961;

        public static final int qb_px_352 = 2131165962;

        public static final int qb_px_353 = 2131165963;

        public static final int qb_px_354 = 2131165964;

        public static final int qb_px_355 = 2131165965;

        public static final int qb_px_356 = 2131165966;

        public static final int qb_px_357 = 2131165967;

        public static final int qb_px_358 = 2131165968;

        public static final int qb_px_359 = 2131165969;

        public static final int qb_px_36 = 2131165970;

        public static final int qb_px_360 = 2131165971;

        public static final int qb_px_361 = 2131165972;

        public static final int qb_px_362 = 2131165973;

        public static final int qb_px_363 = 2131165974;

        public static final int qb_px_364 = 2131165975;

        public static final int qb_px_365 = 2131165976;

        public static final int qb_px_366 = 2131165977;

        public static final int qb_px_367 = 2131165978;

        public static final int qb_px_368 = 2131165979;

        public static final int qb_px_369 = 2131165980;

        public static final int qb_px_37 = 2131165981;

        public static final int qb_px_370 = 2131165982;

        public static final int qb_px_371 = 2131165983;

        public static final int qb_px_372 = 2131165984;

        public static final int qb_px_373 = 2131165985;

        public static final int qb_px_374 = 2131165986;

        public static final int qb_px_375 = 2131165987;

        public static final int qb_px_376 = 2131165988;

        public static final int qb_px_377 = 2131165989;

        public static final int qb_px_378 = 2131165990;

        public static final int qb_px_379 = 2131165991;

        public static final int qb_px_38 = 2131165992;

        public static final int qb_px_380 = 2131165993;

        public static final int qb_px_381 = 2131165994;

        public static final int qb_px_382 = 2131165995;

        public static final int qb_px_383 = 2131165996;

        public static final int qb_px_384 = 2131165997;

        public static final int qb_px_385 = 2131165998;

        public static final int qb_px_386 = 2131165999;

        public static final int qb_px_387 = 2131166000;

        public static final int qb_px_388 = 2131166001;

        public static final int qb_px_389 = 2131166002;

        public static final int qb_px_39 = 2131166003;

        public static final int qb_px_390 = 2131166004;

        public static final int qb_px_391 = 2131166005;

        public static final int qb_px_392 = 2131166006;

        public static final int qb_px_393 = 2131166007;

        public static final int qb_px_394 = 2131166008;

        public static final int qb_px_395 = 2131166009;

        public static final int qb_px_396 = 2131166010;

        public static final int qb_px_397 = 2131166011;

        public static final int qb_px_398 = 2131166012;

        public static final int qb_px_399 = 2131166013;

        public static final int qb_px_3_5 = 2131166014;

        public static final int qb_px_4 = 2131166015;

        public static final int qb_px_40 = 2131166016;

        public static final int qb_px_400 = 2131166017;

        public static final int qb_px_401 = 2131166018;

        public static final int qb_px_402 = 2131166019;

        public static final int qb_px_403 = 2131166020;

        public static final int qb_px_404 = 2131166021;

        public static final int qb_px_405 = 2131166022;

        public static final int qb_px_406 = 2131166023;

        public static final int qb_px_407 = 2131166024;

        public static final int qb_px_408 = 2131166025;

        public static final int qb_px_409 = 2131166026;

        public static final int qb_px_41 = 2131166027;

        public static final int qb_px_410 = 2131166028;

        public static final int qb_px_411 = 2131166029;

        public static final int qb_px_412 = 2131166030;

        public static final int qb_px_413 = 2131166031;

        public static final int qb_px_414 = 2131166032;

        public static final int qb_px_415 = 2131166033;

        public static final int qb_px_416 = 2131166034;

        public static final int qb_px_417 = 2131166035;

        public static final int qb_px_418 = 2131166036;

        public static final int qb_px_419 = 2131166037;

        public static final int qb_px_42 = 2131166038;

        public static final int qb_px_420 = 2131166039;

        public static final int qb_px_421 = 2131166040;

        public static final int qb_px_422 = 2131166041;

        public static final int qb_px_423 = 2131166042;

        public static final int qb_px_424 = 2131166043;

        public static final int qb_px_425 = 2131166044;

        public static final int qb_px_426 = 2131166045;

        public static final int qb_px_427 = 2131166046;

        public static final int qb_px_428 = 2131166047;

        public static final int qb_px_429 = 2131166048;

        public static final int qb_px_43 = 2131166049;

        public static final int qb_px_430 = 2131166050;

        public static final int qb_px_431 = 2131166051;

        public static final int qb_px_432 = 2131166052;

        public static final int qb_px_433 = 2131166053;

        public static final int qb_px_434 = 2131166054;

        public static final int qb_px_435 = 2131166055;

        public static final int qb_px_436 = 2131166056;

        public static final int qb_px_437 = 2131166057;

        public static final int qb_px_438 = 2131166058;

        public static final int qb_px_439 = 2131166059;

        public static final int qb_px_44 = 2131166060;

        public static final int qb_px_440 = 2131166061;

        public static final int qb_px_441 = 2131166062;

        public static final int qb_px_442 = 2131166063;

        public static final int qb_px_443 = 2131166064;

        public static final int qb_px_444 = 2131166065;

        public static final int qb_px_445 = 2131166066;

        public static final int qb_px_446 = 2131166067;

        public static final int qb_px_447 = 2131166068;

        public static final int qb_px_448 = 2131166069;

        public static final int qb_px_449 = 2131166070;

        public static final int qb_px_45 = 2131166071;

        public static final int qb_px_450 = 2131166072;

        public static final int qb_px_451 = 2131166073;

        public static final int qb_px_452 = 2131166074;

        public static final int qb_px_453 = 2131166075;

        public static final int qb_px_454 = 2131166076;

        public static final int qb_px_455 = 2131166077;

        public static final int qb_px_456 = 2131166078;

        public static final int qb_px_457 = 2131166079;

        public static final int qb_px_458 = 2131166080;

        public static final int qb_px_459 = 2131166081;

        public static final int qb_px_46 = 2131166082;

        public static final int qb_px_460 = 2131166083;

        public static final int qb_px_461 = 2131166084;

        public static final int qb_px_462 = 2131166085;

        public static final int qb_px_463 = 2131166086;

        public static final int qb_px_464 = 2131166087;

        public static final int qb_px_465 = 2131166088;

        public static final int qb_px_466 = 2131166089;

        public static final int qb_px_467 = 2131166090;

        public static final int qb_px_468 = 2131166091;

        public static final int qb_px_469 = 2131166092;

        public static final int qb_px_47 = 2131166093;

        public static final int qb_px_470 = 2131166094;

        public static final int qb_px_471 = 2131166095;

        public static final int qb_px_472 = 2131166096;

        public static final int qb_px_473 = 2131166097;

        public static final int qb_px_474 = 2131166098;

        public static final int qb_px_475 = 2131166099;

        public static final int qb_px_476 = 2131166100;

        public static final int qb_px_477 = 2131166101;

        public static final int qb_px_478 = 2131166102;

        public static final int qb_px_479 = 2131166103;

        public static final int qb_px_48 = 2131166104;

        public static final int qb_px_480 = 2131166105;

        public static final int qb_px_481 = 2131166106;

        public static final int qb_px_482 = 2131166107;

        public static final int qb_px_483 = 2131166108;

        public static final int qb_px_484 = 2131166109;

        public static final int qb_px_485 = 2131166110;

        public static final int qb_px_486 = 2131166111;

        public static final int qb_px_487 = 2131166112;

        public static final int qb_px_488 = 2131166113;

        public static final int qb_px_489 = 2131166114;

        public static final int qb_px_49 = 2131166115;

        public static final int qb_px_490 = 2131166116;

        public static final int qb_px_491 = 2131166117;

        public static final int qb_px_492 = 2131166118;

        public static final int qb_px_493 = 2131166119;

        public static final int qb_px_494 = 2131166120;

        public static final int qb_px_495 = 2131166121;

        public static final int qb_px_496 = 2131166122;

        public static final int qb_px_497 = 2131166123;

        public static final int qb_px_498 = 2131166124;

        public static final int qb_px_499 = 2131166125;

        public static final int qb_px_4_5 = 2131166126;

        public static final int qb_px_5 = 2131166127;

        public static final int qb_px_50 = 2131166128;

        public static final int qb_px_500 = 2131166129;

        public static final int qb_px_501 = 2131166130;

        public static final int qb_px_502 = 2131166131;

        public static final int qb_px_503 = 2131166132;

        public static final int qb_px_504 = 2131166133;

        public static final int qb_px_505 = 2131166134;

        public static final int qb_px_506 = 2131166135;

        public static final int qb_px_507 = 2131166136;

        public static final int qb_px_508 = 2131166137;

        public static final int qb_px_509 = 2131166138;

        public static final int qb_px_51 = 2131166139;

        public static final int qb_px_510 = 2131166140;

        public static final int qb_px_511 = 2131166141;

        public static final int qb_px_512 = 2131166142;

        public static final int qb_px_513 = 2131166143;

        public static final int qb_px_514 = 2131166144;

        public static final int qb_px_515 = 2131166145;

        public static final int qb_px_516 = 2131166146;

        public static final int qb_px_517 = 2131166147;

        public static final int qb_px_518 = 2131166148;

        public static final int qb_px_519 = 2131166149;

        public static final int qb_px_52 = 2131166150;

        public static final int qb_px_520 = 2131166151;

        public static final int qb_px_521 = 2131166152;

        public static final int qb_px_522 = 2131166153;

        public static final int qb_px_523 = 2131166154;

        public static final int qb_px_524 = 2131166155;

        public static final int qb_px_525 = 2131166156;

        public static final int qb_px_526 = 2131166157;

        public static final int qb_px_527 = 2131166158;

        public static final int qb_px_528 = 2131166159;

        public static final int qb_px_529 = 2131166160;

        public static final int qb_px_53 = 2131166161;

        public static final int qb_px_530 = 2131166162;

        public static final int qb_px_531 = 2131166163;

        public static final int qb_px_532 = 2131166164;

        public static final int qb_px_533 = 2131166165;

        public static final int qb_px_534 = 2131166166;

        public static final int qb_px_535 = 2131166167;

        public static final int qb_px_536 = 2131166168;

        public static final int qb_px_537 = 2131166169;

        public static final int qb_px_538 = 2131166170;

        public static final int qb_px_539 = 2131166171;

        public static final int qb_px_54 = 2131166172;

        public static final int qb_px_540 = 2131166173;

        public static final int qb_px_541 = 2131166174;

        public static final int qb_px_542 = 2131166175;

        public static final int qb_px_543 = 2131166176;

        public static final int qb_px_544 = 2131166177;

        public static final int qb_px_545 = 2131166178;

        public static final int qb_px_546 = 2131166179;

        public static final int qb_px_547 = 2131166180;

        public static final int qb_px_548 = 2131166181;

        public static final int qb_px_549 = 2131166182;

        public static final int qb_px_55 = 2131166183;

        public static final int qb_px_550 = 2131166184;

        public static final int qb_px_551 = 2131166185;

        public static final int qb_px_552 = 2131166186;

        public static final int qb_px_553 = 2131166187;

        public static final int qb_px_554 = 2131166188;

        public static final int qb_px_555 = 2131166189;

        public static final int qb_px_556 = 2131166190;

        public static final int qb_px_557 = 2131166191;

        public static final int qb_px_558 = 2131166192;

        public static final int qb_px_559 = 2131166193;

        public static final int qb_px_56 = 2131166194;

        public static final int qb_px_560 = 2131166195;

        public static final int qb_px_561 = 2131166196;

        public static final int qb_px_562 = 2131166197;

        public static final int qb_px_563 = 2131166198;

        public static final int qb_px_564 = 2131166199;

        public static final int qb_px_565 = 2131166200;

        public static final int qb_px_566 = 2131166201;

        public static final int qb_px_567 = 2131166202;

        public static final int qb_px_568 = 2131166203;

        public static final int qb_px_569 = 2131166204;

        public static final int qb_px_57 = 2131166205;

        public static final int qb_px_570 = 2131166206;

        public static final int qb_px_571 = 2131166207;

        public static final int qb_px_572 = 2131166208;

        public static final int qb_px_573 = 2131166209;

        public static final int qb_px_574 = 2131166210;

        public static final int qb_px_575 = 2131166211;

        public static final int qb_px_576 = 2131166212;

        public static final int qb_px_577 = 2131166213;

        public static final int qb_px_578 = 2131166214;

        public static final int qb_px_579 = 2131166215;

        public static final int qb_px_58 = 2131166216;

        public static final int qb_px_580 = 2131166217;

        public static final int qb_px_581 = 2131166218;

        public static final int qb_px_582 = 2131166219;

        public static final int qb_px_583 = 2131166220;

        public static final int qb_px_584 = 2131166221;

        public static final int qb_px_585 = 2131166222;

        public static final int qb_px_586 = 2131166223;

        public static final int qb_px_587 = 2131166224;

        public static final int qb_px_588 = 2131166225;

        public static final int qb_px_589 = 2131166226;

        public static final int qb_px_59 = 2131166227;

        public static final int qb_px_590 = 2131166228;

        public static final int qb_px_591 = 2131166229;

        public static final int qb_px_592 = 2131166230;

        public static final int qb_px_593 = 2131166231;

        public static final int qb_px_594 = 2131166232;

        public static final int qb_px_595 = 2131166233;

        public static final int qb_px_596 = 2131166234;

        public static final int qb_px_597 = 2131166235;

        public static final int qb_px_598 = 2131166236;

        public static final int qb_px_599 = 2131166237;

        public static final int qb_px_6 = 2131166238;

        public static final int qb_px_60 = 2131166239;

        public static final int qb_px_600 = 2131166240;

        public static final int qb_px_601 = 2131166241;

        public static final int qb_px_602 = 2131166242;

        public static final int qb_px_603 = 2131166243;

        public static final int qb_px_604 = 2131166244;

        public static final int qb_px_605 = 2131166245;

        public static final int qb_px_606 = 2131166246;

        public static final int qb_px_607 = 2131166247;

        public static final int qb_px_608 = 2131166248;

        public static final int qb_px_609 = 2131166249;

        public static final int qb_px_61 = 2131166250;

        public static final int qb_px_610 = 2131166251;

        public static final int qb_px_611 = 2131166252;

        public static final int qb_px_612 = 2131166253;

        public static final int qb_px_613 = 2131166254;

        public static final int qb_px_614 = 2131166255;

        public static final int qb_px_615 = 2131166256;

        public static final int qb_px_616 = 2131166257;

        public static final int qb_px_617 = 2131166258;

        public static final int qb_px_618 = 2131166259;

        public static final int qb_px_619 = 2131166260;

        public static final int qb_px_62 = 2131166261;

        public static final int qb_px_620 = 2131166262;

        public static final int qb_px_621 = 2131166263;

        public static final int qb_px_622 = 2131166264;

        public static final int qb_px_623 = 2131166265;

        public static final int qb_px_624 = 2131166266;

        public static final int qb_px_625 = 2131166267;

        public static final int qb_px_626 = 2131166268;

        public static final int qb_px_627 = 2131166269;

        public static final int qb_px_628 = 2131166270;

        public static final int qb_px_629 = 2131166271;

        public static final int qb_px_63 = 2131166272;

        public static final int qb_px_630 = 2131166273;

        public static final int qb_px_631 = 2131166274;

        public static final int qb_px_632 = 2131166275;

        public static final int qb_px_633 = 2131166276;

        public static final int qb_px_634 = 2131166277;

        public static final int qb_px_635 = 2131166278;

        public static final int qb_px_636 = 2131166279;

        public static final int qb_px_637 = 2131166280;

        public static final int qb_px_638 = 2131166281;

        public static final int qb_px_639 = 2131166282;

        public static final int qb_px_64 = 2131166283;

        public static final int qb_px_640 = 2131166284;

        public static final int qb_px_641 = 2131166285;

        public static final int qb_px_642 = 2131166286;

        public static final int qb_px_643 = 2131166287;

        public static final int qb_px_644 = 2131166288;

        public static final int qb_px_645 = 2131166289;

        public static final int qb_px_646 = 2131166290;

        public static final int qb_px_647 = 2131166291;

        public static final int qb_px_648 = 2131166292;

        public static final int qb_px_649 = 2131166293;

        public static final int qb_px_65 = 2131166294;

        public static final int qb_px_650 = 2131166295;

        public static final int qb_px_651 = 2131166296;

        public static final int qb_px_652 = 2131166297;

        public static final int qb_px_653 = 2131166298;

        public static final int qb_px_654 = 2131166299;

        public static final int qb_px_655 = 2131166300;

        public static final int qb_px_656 = 2131166301;

        public static final int qb_px_657 = 2131166302;

        public static final int qb_px_658 = 2131166303;

        public static final int qb_px_659 = 2131166304;

        public static final int qb_px_66 = 2131166305;

        public static final int qb_px_660 = 2131166306;

        public static final int qb_px_661 = 2131166307;

        public static final int qb_px_662 = 2131166308;

        public static final int qb_px_663 = 2131166309;

        public static final int qb_px_664 = 2131166310;

        public static final int qb_px_665 = 2131166311;

        public static final int qb_px_666 = 2131166312;

        public static final int qb_px_667 = 2131166313;

        public static final int qb_px_668 = 2131166314;

        public static final int qb_px_669 = 2131166315;

        public static final int qb_px_67 = 2131166316;

        public static final int qb_px_670 = 2131166317;

        public static final int qb_px_671 = 2131166318;

        public static final int qb_px_672 = 2131166319;

        public static final int qb_px_673 = 2131166320;

        public static final int qb_px_674 = 2131166321;

        public static final int qb_px_675 = 2131166322;

        public static final int qb_px_676 = 2131166323;

        public static final int qb_px_677 = 2131166324;

        public static final int qb_px_678 = 2131166325;

        public static final int qb_px_679 = 2131166326;

        public static final int qb_px_68 = 2131166327;

        public static final int qb_px_680 = 2131166328;

        public static final int qb_px_681 = 2131166329;

        public static final int qb_px_682 = 2131166330;

        public static final int qb_px_683 = 2131166331;

        public static final int qb_px_684 = 2131166332;

        public static final int qb_px_685 = 2131166333;

        public static final int qb_px_686 = 2131166334;

        public static final int qb_px_687 = 2131166335;

        public static final int qb_px_688 = 2131166336;

        public static final int qb_px_689 = 2131166337;

        public static final int qb_px_69 = 2131166338;

        public static final int qb_px_690 = 2131166339;

        public static final int qb_px_691 = 2131166340;

        public static final int qb_px_692 = 2131166341;

        public static final int qb_px_693 = 2131166342;

        public static final int qb_px_694 = 2131166343;

        public static final int qb_px_695 = 2131166344;

        public static final int qb_px_696 = 2131166345;

        public static final int qb_px_697 = 2131166346;

        public static final int qb_px_698 = 2131166347;

        public static final int qb_px_699 = 2131166348;

        public static final int qb_px_7 = 2131166349;

        public static final int qb_px_70 = 2131166350;

        public static final int qb_px_700 = 2131166351;

        public static final int qb_px_701 = 2131166352;

        public static final int qb_px_702 = 2131166353;

        public static final int qb_px_703 = 2131166354;

        public static final int qb_px_704 = 2131166355;

        public static final int qb_px_705 = 2131166356;

        public static final int qb_px_706 = 2131166357;

        public static final int qb_px_707 = 2131166358;

        public static final int qb_px_708 = 2131166359;

        public static final int qb_px_709 = 2131166360;

        public static final int qb_px_71 = 2131166361;

        public static final int qb_px_710 = 2131166362;

        public static final int qb_px_711 = 2131166363;

        public static final int qb_px_712 = 2131166364;

        public static final int qb_px_713 = 2131166365;

        public static final int qb_px_714 = 2131166366;

        public static final int qb_px_715 = 2131166367;

        public static final int qb_px_716 = 2131166368;

        public static final int qb_px_717 = 2131166369;

        public static final int qb_px_718 = 2131166370;

        public static final int qb_px_719 = 2131166371;

        public static final int qb_px_72 = 2131166372;

        public static final int qb_px_720 = 2131166373;

        public static final int qb_px_73 = 2131166374;

        public static final int qb_px_74 = 2131166375;

        public static final int qb_px_75 = 2131166376;

        public static final int qb_px_76 = 2131166377;

        public static final int qb_px_77 = 2131166378;

        public static final int qb_px_78 = 2131166379;

        public static final int qb_px_79 = 2131166380;

        public static final int qb_px_8 = 2131166381;

        public static final int qb_px_80 = 2131166382;

        public static final int qb_px_81 = 2131166383;

        public static final int qb_px_82 = 2131166384;

        public static final int qb_px_83 = 2131166385;

        public static final int qb_px_84 = 2131166386;

        public static final int qb_px_85 = 2131166387;

        public static final int qb_px_86 = 2131166388;

        public static final int qb_px_87 = 2131166389;

        public static final int qb_px_88 = 2131166390;

        public static final int qb_px_89 = 2131166391;

        public static final int qb_px_9 = 2131166392;

        public static final int qb_px_90 = 2131166393;

        public static final int qb_px_91 = 2131166394;

        public static final int qb_px_92 = 2131166395;

        public static final int qb_px_93 = 2131166396;

        public static final int qb_px_94 = 2131166397;

        public static final int qb_px_95 = 2131166398;

        public static final int qb_px_96 = 2131166399;

        public static final int qb_px_97 = 2131166400;

        public static final int qb_px_98 = 2131166401;

        public static final int qb_px_99 = 2131166402;

        public static final int qb_px_m_1 = 2131166403;

        public static final int qb_px_m_10 = 2131166404;

        public static final int qb_px_m_2 = 2131166405;

        public static final int qb_px_m_5 = 2131166406;

        public static final int qb_px_m_8 = 2131166407;

    }
}
